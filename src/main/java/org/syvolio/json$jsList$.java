/*
 * Reads the captured key from map p1 and converts the value into a list, applying itemFn to each
 * element.
 */
package org.syvolio;

import yeti.lang.Fun;

final class json$jsList$ extends Fun {
    Fun itemFn;
    Fun unpeekListFn;
    String key;
    Object root;

    public final Object apply(Object p1) {
        return json.takeFromMap(root, key, unpeekListFn.apply(itemFn), p1);
    }
}
