/*
 * First stage of a curried lookup: captures the key converter p1, the value converter p2 and the
 * shared state in a json$jsHash$, which then takes a key and a map.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$jsHash extends Fun2 {
    Fun unpeekHashFn;
    Object root;

    public final Object apply(Object p1, Object p2) {
        json$jsHash$ closure = new json$jsHash$();
        closure.valueFn = (Fun) p2;
        closure.keyFn = (Fun) p1;
        closure.unpeekHashFn = unpeekHashFn;
        closure.root = root;
        return closure;
    }
}
