// Stands in for the Yeti runtime (yeti.lang): a struct that keeps its values by name.
package yeti.lang;

import java.util.HashMap;
import java.util.Map;

public class GenericStruct extends AStruct {
    private final Map<String, Object> values = new HashMap<>();

    public GenericStruct(String[] names, boolean[] vars) {
        super(names, vars);
    }

    public Object get(int index) {
        return values.get(name(index));
    }

    public void set(String field, Object value) {
        values.put(field, value);
    }
}
