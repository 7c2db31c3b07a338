package org.syvolio;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import yeti.lang.MList;
import yeti.lang.Struct3;
import yeti.lang.std$list;

/**
 * Persistent map behind the std tables: update and remove give a new map and leave this one as it
 * was. A null key is stored as NullKey.SINGLETON.
 */
final class TMap implements Serializable {
    static final TMap EMPTY = new TMap(new HashMap<Object, Object>());

    /**
     * Default value that tells a missing key from a stored null; it is never stored.
     */
    static final Object NULL_VALUE = new Object();

    private final HashMap<Object, Object> map;

    private TMap(HashMap<Object, Object> map) {
        this.map = map;
    }

    int size() {
        return map.size();
    }

    TMap update(Object key, Object value) {
        // Each update copies the whole map, so its cost grows with the map's size, and the
        // original is never changed.
        HashMap<Object, Object> copy = new HashMap<Object, Object>(map);
        copy.put(key == null ? NullKey.SINGLETON : key, value);
        return new TMap(copy);
    }

    TMap remove(Object key) {
        HashMap<Object, Object> copy = new HashMap<Object, Object>(map);
        copy.remove(key == null ? NullKey.SINGLETON : key);
        return new TMap(copy);
    }

    Object get(Object key, Object defaultValue) {
        Object k = key == null ? NullKey.SINGLETON : key;
        // containsKey lets a stored null come back as null rather than as the default.
        return map.containsKey(k) ? map.get(k) : defaultValue;
    }

    /**
     * The entries as a list of {fst, snd} pairs of key and value.
     */
    Object keyValueList() {
        MList pairs = new MList();
        for (Map.Entry<Object, Object> e : map.entrySet()) {
            Struct3 pair = new Struct3(parsercombinator.fstSndNames, null);
            // NullKey.SINGLETON is given back as the null key it was stored for.
            pair._0 = e.getKey() == NullKey.SINGLETON ? null : e.getKey();
            pair._1 = e.getValue();
            pairs.add(pair);
        }
        // Pairs follow HashMap iteration order, not insertion order.
        return std$list.__.apply(pairs);
    }
}
