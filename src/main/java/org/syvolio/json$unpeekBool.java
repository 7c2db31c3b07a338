package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;

/**
 * A Boolean is returned unchanged; anything else, null included, fails with the value in the
 * message.
 */
final class json$unpeekBool extends Fun {
    Object root;

    public final Object apply(Object p1) {
        Object hoist_7 = p1;

        if (hoist_7 instanceof Boolean) {
            Object hoist_8 = p1;
            return hoist_8;
        }
        {
            Object hoist_11 = p1;
            Object hoist_12 = null;

            Object hoist_13 = json.failUnpeek(root, Core.concat(new String[]{String.valueOf(hoist_11), " is no boolean"}));

            return hoist_13;
        }

    }
}
