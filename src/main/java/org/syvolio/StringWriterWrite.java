/*
 * Appends the string form of val to the shared builder; Core.UNDEF_STR becomes a null String,
 * which StringBuilder appends as the text null.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;

final class StringWriterWrite extends Fun {
    StringBuilder builder;

    public final Object apply(Object val) {
        String s = String.valueOf(val);
        builder.append(s == Core.UNDEF_STR ? null : s);
        return null;
    }
}
