/*
 * Ignores its argument and returns the builder's current contents passed through std$string.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.std$string;

final class StringWriterText extends Fun {
    StringBuilder builder;

    public final Object apply(Object unused) {
        return std$string.__.apply(builder.toString());
    }
}
