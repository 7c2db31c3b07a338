/*
 * Evaluates the XPath p1 on context p2 and passes the single value found to converter, mapping a
 * Core.UNDEF_STR path to null first.
 */
package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$xpStr extends Fun2 {
    Fun converter;

    public final Object apply(Object p1, Object p2) {
        String path = (String) p1;
        if (path == Core.UNDEF_STR) {
            path = null;
        }
        return converter.apply(((JXPathContext) p2).getValue(path));
    }
}
