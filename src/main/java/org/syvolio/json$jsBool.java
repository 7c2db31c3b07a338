package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

/**
 * p1 is the key, p2 the map. A missing key or a non-boolean value fails.
 */
final class json$jsBool extends Fun2 {
    Fun unpeekFn;
    Object root;

    public final Object apply(Object p1, Object p2) {
        Object hoist_7 = root;
        Object hoist_8 = null;

        Fun hoist_9 = unpeekFn;
        Object hoist_10 = null;

        return json.takeFromMap(hoist_7, p1, hoist_9, p2);
    }
}
