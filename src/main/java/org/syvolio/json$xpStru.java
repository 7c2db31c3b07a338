/*
 * Captures a record builder p1 and an XPath p2 in a json$xpStru$, which then takes a
 * JXPathContext.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$xpStru extends Fun2 {
    Fun unpeekStruFn;

    public final Object apply(Object p1, Object p2) {
        json$xpStru$ closure = new json$xpStru$();
        closure.path = (String) p2;
        closure.itemFn = (Fun) p1;
        closure.unpeekStruFn = unpeekStruFn;
        return closure;
    }
}
