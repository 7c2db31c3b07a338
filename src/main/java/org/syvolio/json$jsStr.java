/*
 * Looks up key p1 in map p2 and converts the value with unpeekFn through json.takeFromMap.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$jsStr extends Fun2 {
    Fun unpeekFn;
    Object root;

    public final Object apply(Object p1, Object p2) {
        return json.takeFromMap(root, p1, unpeekFn, p2);
    }
}
