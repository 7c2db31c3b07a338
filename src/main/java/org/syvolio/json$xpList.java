/*
 * Captures an item converter p1 and an XPath p2 in a json$xpList$, which then takes a
 * JXPathContext.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$xpList extends Fun2 {
    Fun unpeekListFn;

    public final Object apply(Object p1, Object p2) {
        json$xpList$ closure = new json$xpList$();
        closure.path = (String) p2;
        closure.itemFn = (Fun) p1;
        closure.unpeekListFn = unpeekListFn;
        return closure;
    }
}
