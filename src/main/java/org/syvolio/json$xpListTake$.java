/*
 * Iterates every match of the captured XPath in context p1, converts each with the captured
 * converter, and returns the results as a Yeti list in match order.
 */
package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$xpListTake$ extends Fun {
    String path;
    Fun converter;
    Object[] extraArgs;

    public final Object apply(Object p1) {
        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        return json._mapJavaIterator1(extraArgs, converter,
            ((JXPathContext) p1).iterate(xpathExpr));
    }
}
