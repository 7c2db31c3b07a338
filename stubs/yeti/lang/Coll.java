// Stands in for the Yeti runtime (yeti.lang): a collection with a size.
package yeti.lang;

public interface Coll {
    boolean isEmpty();

    long length();
}
