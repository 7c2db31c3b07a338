package org.syvolio;

import java.util.Iterator;
import java.util.Map;

import yeti.lang.ByKey;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Hash;

final class json$unpeekHash$ extends Fun {
    Object root;
    Fun valueFn;
    Fun keyFn;

    public final Object apply(Object p1) {
        Object hoist_29;
        Object hoist_52;

        hoist_29 = p1;
        // A null input or any non-Map fails.
        if (hoist_29 instanceof Map) {
            Map map = (Map) hoist_29;
            Iterator it8 = map.keySet().iterator();
            // If two source keys convert to the same key, the one iterated later overwrites the
            // earlier.
            ByKey h1 = new Hash();

            while (it8.hasNext()) {
                Object k19 = it8.next();

                Object v20 = map.get(k19);

                Object x9 = keyFn.apply(k19);

                Object xs10 = valueFn.apply(v20);

                // keyFn and valueFn run once per entry, in keySet order; the first failure stops
                // the conversion.
                h1.put(x9, xs10);

            }

            return h1;
        } else {

            hoist_52 = json.failUnpeek(root, Core.concat(new String[]{String.valueOf(p1), " is no java.util.Map"}));
            return hoist_52;
        }
    }
}
