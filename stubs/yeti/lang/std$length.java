// Stands in for the Yeti runtime (yeti.lang): the standard library's length.
package yeti.lang;

public final class std$length extends Fun {
    public static final Fun __ = new std$length();

    private std$length() {
    }

    public Object apply(Object coll) {
        return new IntNum(coll == null ? 0 : ((Coll) coll).length());
    }
}
