// Stands in for the Yeti runtime (yeti.lang): the standard library's number (the number that a string spells).
package yeti.lang;

import java.math.BigInteger;

public final class std$number extends Fun {
    public static final Fun __ = new std$number();

    private std$number() {
    }

    public Object apply(Object s) {
        String text = ((String) s).trim();
        if (text.matches("-?\\d+")) {
            BigInteger n = new BigInteger(text);
            return n.bitLength() < 64 ? new IntNum(n.longValue()) : new BigNum(n);
        }
        if (text.matches("-?\\d*\\.?\\d+([eE][-+]?\\d+)?")) {
            return new FloatNum(Double.parseDouble(text));
        }
        throw new NumberFormatException("Bad number: " + s);
    }
}
