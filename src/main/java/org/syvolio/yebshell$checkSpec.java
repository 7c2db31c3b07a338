/*
 * Runs a named spec by handing a Yeti source string to the shell's branche function, and returns
 * whatever that function returns.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Struct;

final class yebshell$checkSpec extends Fun {
    Struct shell;

    public final Object apply(Object specname) {
        // For "my.spec" the source is "(load org.yeb.yebspec).printResult print ((load my.spec)
        // none)".
        return ((Fun)shell.get("branche")).apply(Core.concat(new String[] {"(load o" + "rg.yeb.yebspec).printResult pr" + "int ((load ", (String)specname, ") none)"}));
    }
}
