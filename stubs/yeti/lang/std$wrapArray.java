// Stands in for the Yeti runtime (yeti.lang): the standard library's wrapArray (a Java array or array as a list).
package yeti.lang;

public final class std$wrapArray extends Fun {
    public static final Fun __ = new std$wrapArray();

    private std$wrapArray() {
    }

    public Object apply(Object array) {
        MList list = array instanceof Object[] ? new MList((Object[]) array) : (MList) array;
        return list.isEmpty() ? null : list;
    }
}
