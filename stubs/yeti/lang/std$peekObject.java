// Stands in for the Yeti runtime (yeti.lang): the standard library's peekObject, which tags a
// value with what it is.
package yeti.lang;

import java.util.Map;

public final class std$peekObject extends Fun {
    public static final Fun __ = new std$peekObject();

    private static final String[] STRUCT_NAMES = { "fields", "value" };
    private static final String[] VARIANT_NAMES = { "tag", "value" };

    private std$peekObject() {
    }

    public Object apply(Object x) {
        if (x instanceof Number) {
            return new Tag(x, "Number");
        }
        if (x instanceof String) {
            return new Tag(x, "String");
        }
        if (x instanceof Boolean) {
            return new Tag(x, "Boolean");
        }
        if (x == null || x instanceof AList) {
            return new Tag(std$map.__.apply(this, x), "List");
        }
        if (x instanceof Map) {
            Hash peeked = new Hash();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) x).entrySet()) {
                peeked.put(apply(e.getKey()), apply(e.getValue()));
            }
            return new Tag(peeked, "Hash");
        }
        if (x instanceof Struct) {
            final Struct struct = (Struct) x;
            MList fields = new MList();
            for (int i = 0; i < struct.count(); ++i) {
                fields.add(struct.name(i));
            }
            Struct3 result = new Struct3(STRUCT_NAMES, null);
            result._0 = std$list.__.apply(fields);
            result._1 = new Fun() {
                public Object apply(Object name) {
                    return std$peekObject.this.apply(struct.get((String) name));
                }
            };
            return new Tag(result, "Struct");
        }
        if (x instanceof Tag) {
            Struct3 result = new Struct3(VARIANT_NAMES, null);
            result._0 = ((Tag) x).name;
            result._1 = apply(((Tag) x).value);
            return new Tag(result, "Variant");
        }
        return new Tag(x, "Object");
    }
}
