/*
 * Builds the yebshell module on the first eval from the shell module's struct. Its checkSpec runs
 * a spec through the shell, and its monitorSpec checks a spec and registers it for rechecks. The
 * result is cached and also published in the static fields.
 */
package org.syvolio;

import org.yeticl.shell;

import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Struct3;

public class yebshell {
    private static boolean initialized = false;
    private static Object cached = null;

    static final String[] fieldNames = new String[] {"checkSpec", "monitorSpec"};
    public static Fun monitorSpec;
    /**
     * Both static fields stay null until eval first runs.
     */
    public static Fun checkSpec;

    public static synchronized Object eval() {
        if (initialized)
            return cached;

        Struct shellModule = (Struct)shell.eval();

        // check is created before monitor, because monitor reruns checks through it.
        yebshell$checkSpec check = new yebshell$checkSpec();
        check.shell = shellModule;
        yebshell$monitorSpec monitor = new yebshell$monitorSpec();
        monitor.shell = shellModule;
        monitor.checkFn = check;
        Struct3 struct = new Struct3(fieldNames, null);
        // _0 and _1 follow the order of fieldNames, which the struct.get calls below depend on
        // when filling the static fields.
        struct._0 = check;
        struct._1 = monitor;
        monitorSpec = (Fun)struct.get("monitorSpec");
        checkSpec = (Fun)struct.get("checkSpec");
        cached = struct;
        initialized = true;
        return struct;
    }
}
