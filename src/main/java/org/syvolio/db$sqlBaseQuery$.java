/*
 * Runs a SQL query with arguments and a row callback through the context's sqlBaseQuery operation.
 * When predicate accepts the context the call is made at once; otherwise a db$sqlBaseQuery$$
 * captures the call and runner receives the context and that object.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class db$sqlBaseQuery$ extends Fun2 {
    Fun runner;
    String query;
    Struct context;
    Fun predicate;

    public final Object apply(Object args, Object callback) {
        Object result;
        // The result is tested by reference, so only the Boolean.TRUE instance counts as true.
        if (this.predicate.apply(this.context) == Boolean.TRUE) {
            result = ((Fun)((Fun)std.$_$m.__.apply(this.context.get("sqlBaseQuery"), this.context)).apply(this.query, args))
                    .apply(callback);
        } else {
            // defer the query until the runner supplies a connection
            db$sqlBaseQuery$$ deferred = new db$sqlBaseQuery$$();
            deferred.callback = (Fun)callback;
            deferred.args = (AList)args;
            deferred.query = this.query;
            deferred.context = this.context;
            result = this.runner.apply(this.context, deferred);
        }

        return result;
    }
}
