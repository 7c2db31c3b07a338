// Stands in for the Yeti runtime (yeti.lang): an integer that fits a long.
package yeti.lang;

public final class IntNum extends Num {
    public static final IntNum _0 = new IntNum(0);
    public static final IntNum _1 = new IntNum(1);
    public static final IntNum __1 = new IntNum(-1);

    private final long v;

    public IntNum(long v) {
        this.v = v;
    }

    public int intValue() {
        return (int) v;
    }

    public long longValue() {
        return v;
    }

    public double doubleValue() {
        return v;
    }

    public String toString() {
        return Long.toString(v);
    }
}
