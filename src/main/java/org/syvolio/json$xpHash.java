/*
 * Captures the key converter p1 and the value converter p2 in a json$xpHash$, which then takes an
 * XPath and a context.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$xpHash extends Fun2 {
    Fun unpeekHashFn;

    public final Object apply(Object p1, Object p2) {
        json$xpHash$ closure = new json$xpHash$();
        closure.keyFn = (Fun) p1;
        closure.valueFn = (Fun) p2;
        closure.unpeekHashFn = unpeekHashFn;
        return closure;
    }
}
