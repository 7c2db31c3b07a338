/*
 * Passes a java.util.Map unchanged to the record builder p1 and returns its result; any other
 * value fails through json.failUnpeek.
 */
package org.syvolio;

import java.util.Map;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$unpeekStru extends Fun2 {
    Object root;

    public final Object apply(Object p1, Object p2) {
        if (p2 instanceof Map) {
            return ((Fun) p1).apply(p2);
        }
        return json.failUnpeek(root, Core.concat(new String[]{String.valueOf(p2), " is no java.util.Map"}));
    }
}
