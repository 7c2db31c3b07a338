/*
 * Evaluates the XPath p1 on context p2 and converts the value found with a hash converter built
 * from keyFn and valueFn on each call.
 */
package org.syvolio;

import org.apache.commons.jxpath.JXPathContext;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class json$xpHash$ extends Fun2 {
    Fun valueFn;
    Fun keyFn;
    Fun unpeekHashFn;

    public final Object apply(Object p1, Object p2) {
        Fun converter = (Fun) unpeekHashFn.apply(keyFn, valueFn);
        String path = (String) p1;
        if (path == Core.UNDEF_STR) {
            path = null;
        }
        return converter.apply(((JXPathContext) p2).getValue(path));
    }
}
