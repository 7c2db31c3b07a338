/*
 * Checks a spec once right away, then registers a rerun closure with the shell's addMonitor under
 * a label such as "spec: a.b" for the name "a.b".
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Struct;

final class yebshell$monitorSpec extends Fun {
    Struct shell;
    Fun checkFn;

    public final Object apply(Object name) {
        yebshell$monitorSpec$ rerun = new yebshell$monitorSpec$();
        rerun.name = (String)name;
        rerun.check = checkFn;
        rerun.apply(null);
        return ((Fun)shell.get("addMonitor")).apply(Core.concat(new String[] {"spec: ", (String)name}), rerun);
    }
}
