/*
 * Converts a java.util.Map into a Yeti Hash, passing each key through keyFn and each value through
 * valueFn; input that is not a Map fails through json.failUnpeek.
 */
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
        if (p1 instanceof Map) {
            Map map = (Map) p1;
            Iterator keys = map.keySet().iterator();
            ByKey hash = new Hash();

            while (keys.hasNext()) {
                Object key = keys.next();

                Object value = map.get(key);

                Object convertedKey = keyFn.apply(key);

                Object convertedValue = valueFn.apply(value);

                // If keyFn maps two keys to the same result, the entry met later in the map's
                // iteration order replaces the earlier one.
                hash.put(convertedKey, convertedValue);

            }

            return hash;
        } else {
            return json.failUnpeek(root, Core.concat(new String[]{String.valueOf(p1), " is no java.util.Map"}));
        }
    }
}
