/*
 * Reads the captured key from map p1 and hands the value to unpeekStruFn partially applied to
 * itemFn.
 */
package org.syvolio;

import yeti.lang.Fun;

final class json$jsStru$ extends Fun {
    Fun itemFn;
    Fun unpeekStruFn;
    String key;
    Object root;

    public final Object apply(Object p1) {
        return json.takeFromMap(root, key, unpeekStruFn.apply(itemFn), p1);
    }
}
