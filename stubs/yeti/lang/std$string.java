// Stands in for the Yeti runtime (yeti.lang): the standard library's string.
package yeti.lang;

public final class std$string extends Fun {
    public static final Fun __ = new std$string();

    private std$string() {
    }

    public Object apply(Object x) {
        return x instanceof String ? x : String.valueOf(x);
    }
}
