/*
 * Iterates every match of the XPath p1 in context p2 and converts each with a hash converter built
 * from keyFn and valueFn, returning a Yeti list in match order.
 */
package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$xpListHash$ extends Fun2 {
    Fun valueFn;
    Fun keyFn;
    Fun unpeekHashFn;
    Object[] extraArgs;

    public final Object apply(Object p1, Object p2) {
        Object converter = unpeekHashFn.apply(keyFn, valueFn);
        String path = (String) p1;
        if (path == Core.UNDEF_STR) {
            path = null;
        }
        return json._mapJavaIterator1(extraArgs, converter,
            ((JXPathContext) p2).iterate(path));
    }
}
