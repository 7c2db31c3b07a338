// Stands in for the Yeti shell's loader (org.yeticl): loads a compiled module.
package org.yeticl;

public final class YetiShellUtils {
    private YetiShellUtils() {
    }

    /** Loads the module class name with loader and returns the value of its static eval(). */
    public static Object moduleLoad(ClassLoader loader, String name) {
        try {
            return Class.forName(name, true, loader).getMethod("eval").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load module " + name, e);
        }
    }
}
