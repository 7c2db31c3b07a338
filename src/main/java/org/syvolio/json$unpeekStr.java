/*
 * Returns the value unchanged when it is a String; otherwise fails through json.failUnpeek, naming
 * the rejected value.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$unpeekStr extends Fun {
    Object root;

    public final Object apply(Object p1) {
        if (p1 instanceof String) {
            return p1;
        }
        return json.failUnpeek(root, Core.concat(new String[]{String.valueOf(p1), " is no string"}));
    }
}
