/*
 * Ignores its argument and returns the map's key/value list.
 */
package org.syvolio;

import yeti.lang.Fun;

final class NewTableSeq extends Fun {
    TMap map;

    public final Object apply(Object unused) {
        return map.keyValueList();
    }
}
