/*
 * Captures a record builder p1 and an XPath p2 in a json$xpListStru$, which then takes a
 * JXPathContext.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$xpListStru extends Fun2 {
    Fun unpeekStruFn;

    public final Object apply(Object p1, Object p2) {
        json$xpListStru$ closure = new json$xpListStru$();
        closure.path = (String) p2;
        closure.itemFn = (Fun) p1;
        closure.unpeekStruFn = unpeekStruFn;
        closure.extraArgs = null;
        return closure;
    }
}
