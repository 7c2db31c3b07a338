package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$jsHash$ extends Fun2 {
    Fun valueFn;
    Fun keyFn;
    Fun unpeekHashFn;
    Object root;

    /**
     * p1 is the key, p2 the map. The hash converter is built from keyFn and valueFn on every call.
     */
    public final Object apply(Object p1, Object p2) {
        Object hoist_15 = root;
        Object hoist_16 = null;

        Fun hoist_17 = unpeekHashFn;
        Object hoist_18 = valueFn;

        Object hoist_19 = keyFn;
        Object hoist_20 = null;

        return json.takeFromMap(hoist_15, p1, hoist_17.apply(hoist_19, hoist_18), p2);
    }
}
