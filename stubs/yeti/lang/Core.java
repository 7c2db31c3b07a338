// Stands in for the Yeti runtime (yeti.lang): shared helpers of compiled code.
package yeti.lang;

public final class Core {
    /** The "undefined" string, told apart from every other string by identity. */
    public static final String UNDEF_STR = new String("");

    private Core() {
    }

    public static String concat(String[] parts) {
        StringBuilder b = new StringBuilder();
        for (String part : parts) {
            b.append(part);
        }
        return b.toString();
    }

    public static Object badMatch(Object value) {
        throw new IllegalArgumentException("bad match (" + value + ")");
    }
}
