/*
 * Second stage of a curried lookup: reads key p1 from map p2 and converts the value with a hash
 * converter built from keyFn and valueFn.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$jsHash$ extends Fun2 {
    Fun valueFn;
    Fun keyFn;
    Fun unpeekHashFn;
    Object root;

    public final Object apply(Object p1, Object p2) {
        return json.takeFromMap(root, p1, unpeekHashFn.apply(keyFn, valueFn), p2);
    }
}
