// Stands in for the Yeti runtime (yeti.lang): a floating point number.
package yeti.lang;

public final class FloatNum extends Num {
    private final double v;

    public FloatNum(double v) {
        this.v = v;
    }

    public int intValue() {
        return (int) v;
    }

    public long longValue() {
        return (long) v;
    }

    public double doubleValue() {
        return v;
    }

    public String toString() {
        return Double.toString(v);
    }
}
