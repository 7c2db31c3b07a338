/*
 * Captures a converter p1 and a key p2 in a json$jsTake$, which then reads that key from any map
 * passed to it.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$jsTake extends Fun2 {
    Object root;

    public final Object apply(Object p1, Object p2) {
        json$jsTake$ closure = new json$jsTake$();
        closure.converter = (Fun) p1;
        closure.key = (String) p2;
        closure.root = root;
        return closure;
    }
}
