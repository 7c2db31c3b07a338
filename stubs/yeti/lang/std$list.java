// Stands in for the Yeti runtime (yeti.lang): the standard library's list (an array as a list).
package yeti.lang;

public final class std$list extends Fun {
    public static final Fun __ = new std$list();

    private std$list() {
    }

    public Object apply(Object array) {
        return array == null || ((MList) array).isEmpty() ? null : array;
    }
}
