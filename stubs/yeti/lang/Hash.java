// Stands in for the Yeti runtime (yeti.lang): a hash map.
package yeti.lang;

import java.util.HashMap;
import java.util.NoSuchElementException;

public class Hash extends HashMap<Object, Object> implements ByKey, Coll {
    public Object vget(Object key) {
        if (!containsKey(key)) {
            throw new NoSuchElementException("key not found (" + key + ")");
        }
        return get(key);
    }

    public long length() {
        return size();
    }
}
