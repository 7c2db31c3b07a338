package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$xpStru$ extends Fun {
    String path;
    Fun itemFn;
    Fun unpeekStruFn;

    public final Object apply(Object p1) {
        Fun hoist_23 = unpeekStruFn;
        Object hoist_24 = itemFn;

        Object hoist_25 = p1;

        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        // The value at the path must be a Map; it is passed whole to itemFn.
        return hoist_23.apply(hoist_24,
            ((JXPathContext) hoist_25).getValue(xpathExpr));
    }
}
