package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$xpListStru$ extends Fun {
    String path;
    Fun itemFn;
    Fun unpeekStruFn;
    Object[] extraArgs;

    public final Object apply(Object p1) {
        Object[] hoist_23 = extraArgs;
        Object hoist_24 = unpeekStruFn.apply(itemFn);
        Object hoist_25 = null;

        Object hoist_26 = p1;
        Object hoist_27 = null;

        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        // Each match must be a Map, passed whole to itemFn, with results kept in match order.
        return json._mapJavaIterator1(hoist_23,
                hoist_24
                ,
                ((JXPathContext) hoist_26).iterate(xpathExpr));
    }
}
