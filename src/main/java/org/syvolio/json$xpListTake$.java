package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$xpListTake$ extends Fun {
    String path;
    Fun converter;
    Object[] extraArgs;

    public final Object apply(Object p1) {
        Object[] hoist_14 = extraArgs;

        Object hoist_15 = converter;
        Object hoist_16 = null;

        Object hoist_17 = p1;

        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        // Any converter can be used; matches are converted in JXPath's order, and no match gives
        // an empty list.
        return json._mapJavaIterator1(hoist_14,
                hoist_15
                ,
            ((JXPathContext) hoist_17).iterate(xpathExpr));
    }
}
