/*
 * Reads the captured key from map p1 and converts the value with the captured converter.
 */
package org.syvolio;

import yeti.lang.Fun;

final class json$jsTake$ extends Fun {
    Fun converter;
    String key;
    Object root;

    public final Object apply(Object p1) {
        return json.takeFromMap(root, key, converter, p1);
    }
}
