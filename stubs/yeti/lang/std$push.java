// Stands in for the Yeti runtime (yeti.lang): the standard library's push.
package yeti.lang;

public final class std$push extends Fun2 {
    public static final Fun __ = new std$push();

    private std$push() {
    }

    public Object apply(Object array, Object value) {
        ((MList) array).add(value);
        return null;
    }
}
