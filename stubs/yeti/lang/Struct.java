// Stands in for the Yeti runtime (yeti.lang): a record; fields are named in sorted order.
package yeti.lang;

public interface Struct {
    Object get(String field);

    Object get(int index);

    void set(String field, Object value);

    int count();

    String name(int index);

    /** The object that holds field i; its slot goes to index[at], -1 when it is the value. */
    Object ref(int i, int[] index, int at);
}
