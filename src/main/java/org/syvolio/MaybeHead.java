/*
 * Returns fallback for a null or empty list, otherwise passes the list's first element to onSome.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Coll;
import yeti.lang.Fun;

final class MaybeHead extends Fun {
    Fun onSome;
    Object fallback;

    public final Object apply(Object list) {
        if (list == null || ((Coll) list).isEmpty()) {
            return fallback;
        }
        return onSome.apply(((AList) list).first());
    }
}
