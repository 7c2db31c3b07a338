// Stands in for the Yeti runtime (yeti.lang): the standard library's id.
package yeti.lang;

public final class std$id extends Fun {
    public static final Fun __ = new std$id();

    private std$id() {
    }

    public Object apply(Object x) {
        return x;
    }
}
