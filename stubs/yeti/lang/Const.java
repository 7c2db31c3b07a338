// Stands in for the Yeti runtime (yeti.lang): a function that ignores its argument.
package yeti.lang;

public final class Const extends Fun {
    private final Object value;

    public Const(Object value) {
        this.value = value;
    }

    public Object apply(Object ignored) {
        return value;
    }
}
