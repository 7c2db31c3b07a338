/*
 * Captures an item converter p1 and a map key p2 in a json$jsList$, which later reads that key
 * from a map and builds a list from it.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$jsList extends Fun2 {
    Fun unpeekListFn;
    Object root;

    public final Object apply(Object p1, Object p2) {
        json$jsList$ closure = new json$jsList$();
        closure.itemFn = (Fun) p1;
        closure.unpeekListFn = unpeekListFn;
        closure.key = (String) p2;
        closure.root = root;
        return closure;
    }
}
