package org.syvolio;

import yeti.lang.Fun;

final class json$jsTake$ extends Fun {
    Fun converter;
    String key;
    Object root;

    /**
     * Any converter works here; its own failures pass through unchanged.
     */
    public final Object apply(Object p1) {
        Object hoist_5 = root;

        Fun hoist_7 = converter;

        return json.takeFromMap(hoist_5, key, hoist_7, p1);
    }
}
