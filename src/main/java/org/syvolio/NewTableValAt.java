/*
 * Looks key up with TMap.NULL_VALUE as the default, so that sentinel means the key is absent: it
 * yields None, and any other value yields Some.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Tag;

final class NewTableValAt extends Fun {
    TMap map;

    public final Object apply(Object key) {
        Object value = map.get(key, TMap.NULL_VALUE);
        if (value == TMap.NULL_VALUE) {
            return std.NONE;
        }
        return new Tag(value, "Some");
    }
}
