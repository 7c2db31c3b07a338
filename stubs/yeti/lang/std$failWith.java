// Stands in for the Yeti runtime (yeti.lang): the standard library's failWith.
package yeti.lang;

public final class std$failWith extends Fun {
    public static final Fun __ = new std$failWith();

    private std$failWith() {
    }

    /**
     * Throws a plain RuntimeException, unlike Yeti, whose failWith throws FailureException.
     */
    public Object apply(Object message) {
        throw new RuntimeException(String.valueOf(message));
    }
}
