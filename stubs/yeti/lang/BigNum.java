// Stands in for the Yeti runtime (yeti.lang): an integer beyond a long.
package yeti.lang;

import java.math.BigInteger;

public final class BigNum extends Num {
    final BigInteger v;

    public BigNum(BigInteger v) {
        this.v = v;
    }

    public int intValue() {
        return v.intValue();
    }

    public long longValue() {
        return v.longValue();
    }

    public double doubleValue() {
        return v.doubleValue();
    }

    public String toString() {
        return v.toString();
    }
}
