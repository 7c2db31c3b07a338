package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$xpList$ extends Fun {
    String path;
    Fun itemFn;
    Fun unpeekListFn;

    public final Object apply(Object p1) {
        Fun hoist_26 = unpeekListFn;
        Object hoist_27 = itemFn;

        Object hoist_28 = p1;
        Object hoist_29 = null;

        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        // The value at the path must be a java.util.List; its items are converted in order.
        return hoist_26.apply(hoist_27,
            ((JXPathContext) hoist_28).getValue(xpathExpr));
    }
}
