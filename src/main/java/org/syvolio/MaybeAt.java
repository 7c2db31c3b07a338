/*
 * Looks key up in a ByKey map, passing a present key's value to onFound and returning fallback
 * otherwise.
 */
package org.syvolio;

import yeti.lang.ByKey;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class MaybeAt extends Fun2 {
    Object fallback;
    Fun onFound;

    public final Object apply(Object key, Object map) {
        if (((ByKey) map).containsKey(key)) {
            return onFound.apply(((ByKey) map).vget(key));
        }
        return fallback;
    }
}
