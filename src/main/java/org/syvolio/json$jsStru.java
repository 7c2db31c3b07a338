/*
 * Captures a record builder p1 and a map key p2 in a json$jsStru$, which later reads that key from
 * a map and builds the record.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$jsStru extends Fun2 {
    Fun unpeekStruFn;
    Object root;

    public final Object apply(Object p1, Object p2) {
        json$jsStru$ closure = new json$jsStru$();
        closure.itemFn = (Fun) p1;
        closure.unpeekStruFn = unpeekStruFn;
        closure.key = (String) p2;
        closure.root = root;
        return closure;
    }
}
