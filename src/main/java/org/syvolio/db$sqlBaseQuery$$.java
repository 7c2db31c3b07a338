/*
 * Deferred base query: when the runner calls it, the argument is ignored and the context's
 * sqlBaseQuery runs with the stored query, arguments and callback.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.Struct;

final class db$sqlBaseQuery$$ extends Fun {
    Fun callback;
    AList args;
    String query;
    Struct context;

    public final Object apply(Object unused) {
        return ((Fun)((Fun)std.$_$m.__.apply(this.context.get("sqlBaseQuery"), this.context)).apply(this.query, this.args)).apply(this.callback);
    }
}
