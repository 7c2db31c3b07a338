/*
 * Runs an SQL update through the context's sqlUpdate operation at once when predicate returns the
 * Boolean.TRUE instance for the context. Otherwise the SQL and args go into a db$sqlUpdate$$,
 * runner receives the context and that object, and runner's result is returned.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.Struct;

final class db$sqlUpdate$ extends Fun {
    Fun runner;
    String sql;
    Struct context;
    Fun predicate;

    public final Object apply(Object args) {
        Object res;
        if (predicate.apply(context) == Boolean.TRUE) {
            res = ((Fun)std.$_$m.__.apply(context.get("sqlUpdate"),
                    context)).apply(sql, args);
        } else {
            // defer the update until the runner supplies a connection
            db$sqlUpdate$$ deferred = new db$sqlUpdate$$();
            deferred.args = (AList) args;
            deferred.sql = sql;
            deferred.context = context;
            res = runner.apply(context, deferred);
        }
        return res;
    }
}
