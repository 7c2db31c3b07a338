package org.syvolio;

import java.util.Map;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

/**
 * p1 builds the result from the raw Map, p2 is the input. Fails if p2 is not a Map.
 */
final class json$unpeekStru extends Fun2 {
    Object root;

    public final Object apply(Object p1, Object p2) {
        Object hoist_41;
        Object hoist_42;

        hoist_41 = p2;
        if (hoist_41 instanceof Map) {
            hoist_42 = null;
            Map hoist_43 = (Map) p2;
            // The Map's members are not converted here; p1 reads them itself.
            return ((Fun) p1).apply(hoist_43);

        }
        {
            Object hoist_48 = p2;
            Object hoist_49 = null;

            Object hoist_50 = json.failUnpeek(root, Core.concat(new String[]{String.valueOf(hoist_48), " is no java.util.Map"}));

            return hoist_50;
        }

    }
}
