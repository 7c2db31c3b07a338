/*
 * Converts a java.util.List into a Yeti list by applying converter p1 to each element; other input
 * fails through json.failUnpeek.
 */
package org.syvolio;

import java.util.List;
import java.util.ListIterator;

import yeti.lang.Core;
import yeti.lang.Fun2;

final class json$unpeekList extends Fun2 {
    Object root;

    public final Object apply(Object p1, Object p2) {
        if (p2 instanceof List) {
            List list = (List) p2;
            // The iterator starts past the last element because json.itToList walks backwards
            // while prepending, which keeps the original order.
            ListIterator it = list.listIterator(list.size());
            return json.itToList(null, p1, null, it);
        }
        return json.failUnpeek(root, Core.concat(new String[]{String.valueOf(p2), " is no java.util.List"}));
    }
}
