// Stands in for the Yeti runtime (yeti.lang): the constructor function of a variant tag.
package yeti.lang;

public final class TagCon extends Fun {
    private final String name;

    public TagCon(String name) {
        this.name = name;
    }

    public Object apply(Object value) {
        return new Tag(value, name);
    }
}
