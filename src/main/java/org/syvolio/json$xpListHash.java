/*
 * Captures the key converter p1 and the value converter p2 in a json$xpListHash$, which then takes
 * an XPath and a context.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$xpListHash extends Fun2 {
    Fun unpeekHashFn;

    public final Object apply(Object p1, Object p2) {
        json$xpListHash$ closure = new json$xpListHash$();
        closure.keyFn = (Fun) p1;
        closure.valueFn = (Fun) p2;
        closure.unpeekHashFn = unpeekHashFn;
        closure.extraArgs = null;
        return closure;
    }
}
