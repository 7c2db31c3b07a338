// Stands in for the Yeti runtime (yeti.lang): the standard library module.
package yeti.lang;

public final class std {
    public static final Tag none = new Tag(null, "None");

    private std() {
    }

    /**
     * Gives null here, unlike Yeti, where a module's eval gives its value.
     */
    public static Object eval() {
        return null;
    }
}
