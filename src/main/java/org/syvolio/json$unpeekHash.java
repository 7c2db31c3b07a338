/*
 * Captures the key converter p1 and the value converter p2 in a json$unpeekHash$, ready to convert
 * a map.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$unpeekHash extends Fun2 {
    Object root;

    public final Object apply(Object p1, Object p2) {
        json$unpeekHash$ rv = new json$unpeekHash$();
        rv.root = root;
        rv.valueFn = (Fun) p2;
        rv.keyFn = (Fun) p1;
        return rv;
    }
}
