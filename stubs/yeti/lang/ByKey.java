// Stands in for the Yeti runtime (yeti.lang): a value looked up by key.
package yeti.lang;

public interface ByKey {
    /** The value of key; a missing key fails. */
    Object vget(Object key);

    Object put(Object key, Object value);

    boolean containsKey(Object key);
}
