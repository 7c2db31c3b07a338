/*
 * Holds state shared by the filter classes. eval runs once under a class lock and initializes the
 * Yeti standard library, a logger, the handler module and the config module; YebFilterImpl's
 * static initializer calls it before any instance exists. withClassLoader runs a function with a
 * chosen thread context class loader and then restores the previous one.
 */
package org.syvolio.mvc;

import org.slf4j.Logger;

import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.Struct;
import yeti.lang.std;

@SuppressWarnings("all")
public class filter {

    private static Object cached;

    private static boolean evaluated = false;

    public static synchronized Object eval() {

        if (evaluated) { return cached; }

        std.eval();

        log = (Logger) org.syvolio.std.getLogger.__.apply("org.syvolio.filter");
        handlerModule = (Struct)handler.eval();
        configModule = (Struct)config.eval();
        cached = IntNum._1;
        evaluated = true;
        return cached;
    }

    /**
     * Field names of the placeholder module built in YebFilterImpl, in slot order.
     */
    static final String[] handlerNames = {"destroy","handler","init"};

    static Logger log;

    static Struct handlerModule;

    static Struct configModule;

    /**
     * The first argument is ignored, and the action is applied to null.
     */
    static Object withClassLoader (final Object[] unused, final Object classLoader, final Object action) {
        final ClassLoader origLoader = Thread.currentThread().getContextClassLoader();
        return runWithLoader(origLoader, (Fun) action, (ClassLoader) classLoader);
    }

    // runs the action with the given context class loader and restores the original one afterwards
    private static Object runWithLoader(final ClassLoader origLoader, final Fun action, final ClassLoader loader) {
        Object result = null;
        Throwable failure;
        try {
            Thread.currentThread().setContextClassLoader(loader);
            result = action.apply(null);
            failure = null;
        } catch (Throwable t) {
            failure = t;
        }
        // Restored on both success and failure, before any exception propagates, so a pooled
        // request thread does not keep a module's loader.
        Thread.currentThread().setContextClassLoader(origLoader);
        if (failure != null) {
            throw rethrow(failure);
        }
        return result;
    }

    /**
     * The generic cast lets checked exceptions pass through unwrapped; the return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
