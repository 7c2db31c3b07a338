// Stands in for the Yeti runtime (yeti.lang): integer ranges as lists.
package yeti.lang;

public final class ListRange {
    private ListRange() {
    }

    /** The numbers from..to inclusive, followed by tail. */
    public static AList range(Object from, Object to, AList tail) {
        AList result = tail;
        for (long i = ((Num) to).longValue(), low = ((Num) from).longValue(); i >= low; --i) {
            result = new LList(new IntNum(i), result);
        }
        return result;
    }
}
