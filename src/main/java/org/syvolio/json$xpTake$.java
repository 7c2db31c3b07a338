/*
 * Evaluates the captured XPath on context p1 and converts the single value found with the captured
 * converter.
 */
package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$xpTake$ extends Fun {
    String path;
    Fun converter;

    public final Object apply(Object p1) {
        String xpathExpr = path;
        if (xpathExpr == Core.UNDEF_STR) {
            xpathExpr = null;
        }
        return converter.apply(((JXPathContext) p1).getValue(xpathExpr));
    }
}
