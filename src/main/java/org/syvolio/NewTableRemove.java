/*
 * Removes k through the map and wraps the returned map as a new table.
 */
package org.syvolio;

import yeti.lang.Fun;

final class NewTableRemove extends Fun {
    TMap map;
    Fun newTable;

    public final Object apply(Object k) {
        return newTable.apply(map.remove(k));
    }
}
