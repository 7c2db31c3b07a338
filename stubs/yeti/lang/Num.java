// Stands in for the Yeti runtime (yeti.lang): a number; integers stay exact, floats are doubles.
package yeti.lang;

import java.math.BigInteger;

/**
 * This stub covers only add, sub, mul and comparison, whereas Yeti's Num also divides, shifts and
 * does bitwise operations.
 */
public abstract class Num extends Number implements Comparable {
    public Num add(Num n) {
        return op(this, n, '+');
    }

    public Num add(long n) {
        return op(this, new IntNum(n), '+');
    }

    public Num sub(long n) {
        return op(this, new IntNum(n), '-');
    }

    public Num mul(long n) {
        return op(this, new IntNum(n), '*');
    }

    /** Compares x with this number: above 0 when x is greater. */
    public int rCompare(long x) {
        return -compareTo(new IntNum(x));
    }

    public int compareTo(Object o) {
        Number n = (Number) o;
        if (this instanceof FloatNum || n instanceof FloatNum || n instanceof Double
                || n instanceof Float) {
            return Double.compare(doubleValue(), n.doubleValue());
        }
        return Integer.signum(big(this).compareTo(big(n)));
    }

    public boolean equals(Object o) {
        return o instanceof Num && compareTo(o) == 0;
    }

    public int hashCode() {
        return Double.hashCode(doubleValue());
    }

    public float floatValue() {
        return (float) doubleValue();
    }

    static BigInteger big(Number n) {
        return n instanceof BigNum ? ((BigNum) n).v : BigInteger.valueOf(n.longValue());
    }

    private static Num op(Num a, Num b, char op) {
        if (a instanceof FloatNum || b instanceof FloatNum) {
            double x = a.doubleValue(), y = b.doubleValue();
            return new FloatNum(op == '+' ? x + y : op == '-' ? x - y : x * y);
        }
        BigInteger x = big(a), y = big(b);
        BigInteger r = op == '+' ? x.add(y) : op == '-' ? x.subtract(y) : x.multiply(y);
        return r.bitLength() < 64 ? new IntNum(r.longValue()) : new BigNum(r);
    }
}
