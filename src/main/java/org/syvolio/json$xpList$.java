/*
 * Evaluates the captured XPath on context p1 and passes the single value found, with itemFn, to
 * unpeekListFn to build a list.
 */
package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$xpList$ extends Fun {
    String path;
    Fun itemFn;
    Fun unpeekListFn;

    public final Object apply(Object p1) {
        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        return unpeekListFn.apply(itemFn,
            ((JXPathContext) p1).getValue(xpathExpr));
    }
}
