/*
 * Iterates every match of the captured XPath in context p1, turning each into a list through
 * unpeekListFn applied to itemFn, and returns the results in match order.
 */
package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$xpListList$ extends Fun {
    String path;
    Fun itemFn;
    Fun unpeekListFn;
    Object[] extraArgs;

    public final Object apply(Object p1) {
        Object converter = unpeekListFn.apply(itemFn);
        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        return json._mapJavaIterator1(extraArgs, converter,
                ((JXPathContext) p1).iterate(xpathExpr));
    }
}
