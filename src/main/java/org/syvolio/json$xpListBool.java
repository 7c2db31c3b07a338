/*
 * Iterates every match of the XPath p1 in context p2, converts each with converter, and returns a
 * Yeti list in match order.
 */
package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$xpListBool extends Fun2 {
    Fun converter;

    public final Object apply(Object p1, Object p2) {
        String path = (String) p1;
        if (path == Core.UNDEF_STR) {
            path = null;
        }
        return json._mapJavaIterator1(null, converter,
            ((JXPathContext) p2).iterate(path));
    }
}
