/*
 * Reruns check on the stored spec name and ignores its own argument.
 */
package org.syvolio;

import yeti.lang.Fun;

final class yebshell$monitorSpec$ extends Fun {
    String name;
    Fun check;

    public final Object apply(Object s) {
        return check.apply(name);
    }
}
