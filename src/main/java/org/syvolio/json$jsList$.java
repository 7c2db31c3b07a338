package org.syvolio;

import yeti.lang.Fun;

final class json$jsList$ extends Fun {
    Fun itemFn;
    Fun unpeekListFn;
    String key;
    Object root;

    /**
     * Fails if the key is absent or its value is not a java.util.List.
     */
    public final Object apply(Object p1) {
        Object hoist_10 = root;

        Fun hoist_13 = unpeekListFn;
        Object hoist_14 = itemFn;

        Object hoist_11_1 = hoist_13.apply(hoist_14);

        return json.takeFromMap(hoist_10, key, hoist_11_1, p1);
    }
}
