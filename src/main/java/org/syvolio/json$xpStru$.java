/*
 * Evaluates the captured XPath on context p1 and hands the value found, with itemFn, to
 * unpeekStruFn to build a record.
 */
package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$xpStru$ extends Fun {
    String path;
    Fun itemFn;
    Fun unpeekStruFn;

    public final Object apply(Object p1) {
        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        return unpeekStruFn.apply(itemFn,
            ((JXPathContext) p1).getValue(xpathExpr));
    }
}
