// Stands in for the Yeti runtime (yeti.lang): a variant value; name is the interned tag name.
package yeti.lang;

public final class Tag {
    public final Object value;
    public final String name;

    public Tag(Object value, String name) {
        this.value = value;
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof Tag && name.equals(((Tag) o).name)
            && java.util.Objects.equals(value, ((Tag) o).value);
    }

    public int hashCode() {
        return name.hashCode() * 31 + java.util.Objects.hashCode(value);
    }

    public String toString() {
        return name + " " + value;
    }
}
