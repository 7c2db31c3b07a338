/*
 * Deferred update: when the runner calls it, the argument is ignored and the context's sqlUpdate
 * runs with the stored SQL and arguments.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.Struct;

final class db$sqlUpdate$$ extends Fun {
    AList args;
    String sql;
    Struct context;

    public final Object apply(Object unused) {
        return ((Fun)std.$_$m.__.apply(context.get("sqlUpdate"), context)).apply(sql,
                args);
    }
}
