package org.syvolio;

import yeti.lang.Fun;

final class json$jsStru$ extends Fun {
    Fun itemFn;
    Fun unpeekStruFn;
    String key;
    Object root;

    /**
     * The value under key must be a Map, which is handed to itemFn whole.
     */
    public final Object apply(Object p1) {
        Object hoist_10 = root;

        Fun hoist_13 = unpeekStruFn;
        Object hoist_14 = itemFn;

        Object hoist_11_1 = hoist_13.apply(hoist_14);

        return json.takeFromMap(hoist_10, key, hoist_11_1, p1);
    }
}
