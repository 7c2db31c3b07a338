/*
 * Runs body with the cell's value field set to value, calling body with null and restoring the
 * earlier value afterward, whether body returns or throws.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class WithThreadLocal extends Fun {
    Object value;
    Struct cell;

    public final Object apply(Object body) {
        Object oldValue = cell.get("value");
        cell.set("value", value);
        return run(oldValue, cell, (Fun) body);
    }

    private static Object run(Object oldValue, Struct cell, Fun body) {
        Throwable exception = null;
        Object result = null;
        try {
            result = body.apply(null);
        } catch (Throwable t) {
            exception = t;
        }
        // Restoring before the rethrow keeps a failing body from leaving value in place.
        cell.set("value", oldValue);
        if (exception != null)
            throw sneakyThrow(exception);
        return result;
    }

    /**
     * Rethrows any Throwable, checked ones too, unwrapped; the return type exists only so callers
     * can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(
            Throwable thrown) throws T {
        throw (T) thrown;
    }

}
