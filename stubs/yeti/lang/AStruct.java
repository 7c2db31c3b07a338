// Stands in for the Yeti runtime (yeti.lang): base of structs, holding the field names.
package yeti.lang;

/**
 * The vars flags passed to the constructor are dropped here, whereas Yeti's AStruct keeps them.
 */
public abstract class AStruct implements Struct {
    private final String[] names;

    public AStruct(String[] names, boolean[] vars) {
        this.names = names;
    }

    public Object get(String field) {
        for (int i = 0; i < names.length; ++i) {
            if (names[i].equals(field)) {
                return get(i);
            }
        }
        throw new IllegalArgumentException("no field " + field);
    }

    public void set(String field, Object value) {
        throw new UnsupportedOperationException(field);
    }

    public int count() {
        return names.length;
    }

    public String name(int index) {
        return names[index];
    }

    public Object ref(int i, int[] index, int at) {
        index[at] = i;
        return this;
    }
}
