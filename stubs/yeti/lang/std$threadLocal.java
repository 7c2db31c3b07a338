// Stands in for the Yeti runtime (yeti.lang): the standard library's threadLocal.
package yeti.lang;

public final class std$threadLocal extends Fun {
    public static final Fun __ = new std$threadLocal();

    private static final String[] NAMES = { "value" };

    private std$threadLocal() {
    }

    /** A struct whose mutable field value is kept per thread, starting at initial. */
    public Object apply(final Object initial) {
        final ThreadLocal<Object> cell = ThreadLocal.withInitial(() -> initial);
        return new AStruct(NAMES, new boolean[] { true }) {
            public Object get(int index) {
                return cell.get();
            }

            public void set(String field, Object value) {
                cell.set(value);
            }
        };
    }
}
