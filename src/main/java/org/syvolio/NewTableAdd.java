/*
 * Stores key and val through the map's update and wraps the returned map as a new table struct.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class NewTableAdd extends Fun2 {
    TMap map;
    Fun newTable;

    public final Object apply(Object key, Object val) {
        return newTable.apply(map.update(key, val));
    }
}
