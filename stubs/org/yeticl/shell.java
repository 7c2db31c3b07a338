// Plain stand-in for the Yeti interactive shell's module (org.yeticl.shell). No Yeti compiler
// exists here: branche prints the source line that it was given instead of evaluating it, and
// addMonitor keeps each labelled function in monitors.
package org.yeticl;

import java.util.ArrayList;
import java.util.List;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct3;

public final class shell {
    /** The monitors added so far, each as {label, function}. */
    public static final List<Object[]> monitors = new ArrayList<>();

    private static Struct3 module;

    private shell() {
    }

    public static synchronized Object eval() {
        if (module == null) {
            module = new Struct3(new String[] { "addMonitor", "branche" }, null);
            module._0 = new Fun2() {
                public Object apply(Object label, Object fun) {
                    monitors.add(new Object[] { label, fun });
                    return null;
                }
            };
            module._1 = new Fun() {
                public Object apply(Object source) {
                    System.out.println(source);
                    return null;
                }
            };
        }
        return module;
    }
}
