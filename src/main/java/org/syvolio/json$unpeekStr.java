package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;

/**
 * A String is returned unchanged; anything else, null included, fails.
 */
final class json$unpeekStr extends Fun {
    Object root;

    public final Object apply(Object p1) {
        Object hoist_6 = p1;

        if (hoist_6 instanceof String) {
            Object hoist_7 = p1;
            return hoist_7;
        }
        {
            Object hoist_10 = p1;
            Object hoist_11 = null;

            Object hoist_12 = json.failUnpeek(root, Core.concat(new String[]{String.valueOf(hoist_10), " is no string"}));

            return hoist_12;
        }

    }
}
