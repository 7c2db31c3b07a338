/*
 * Returns the map's get for key, with defaultValue passed as the fallback.
 */
package org.syvolio;

import yeti.lang.Fun2;

final class NewTableGetDefault extends Fun2 {
    TMap map;

    public final Object apply(Object key, Object defaultValue) {
        return map.get(key, defaultValue);
    }
}
