/*
 * Iterates every match of the captured XPath in context p1, building a record from each through
 * unpeekStruFn applied to itemFn, and returns them in match order.
 */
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
        Object converter = unpeekStruFn.apply(itemFn);
        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        return json._mapJavaIterator1(extraArgs, converter,
                ((JXPathContext) p1).iterate(xpathExpr));
    }
}
