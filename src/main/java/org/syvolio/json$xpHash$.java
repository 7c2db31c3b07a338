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
        // The hash converter is rebuilt from keyFn and valueFn on every lookup.
        Object hoist_14 = unpeekHashFn.apply(keyFn, valueFn);
        Object hoist_15 = null;

        Object hoist_16 = p2;
        Object hoist_17 = null;

        String path = (String) p1;
        if (path == Core.UNDEF_STR) {
            path = null;
        }
        // The value at the path must be a Map; entries convert as in unpeekHash.
        return ((Fun) hoist_14).apply(((JXPathContext) hoist_16).getValue(path));
    }
}
