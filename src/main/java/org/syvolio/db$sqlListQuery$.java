/*
 * Builds a query from the context and the fixed SQL text via makeQuery, then calls it with the
 * callback and args converted by toParams.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class db$sqlListQuery$ extends Fun2 {
    Fun toParams;
    String sql;
    Struct context;
    Fun makeQuery;

    public final Object apply(Object cb, Object args) {
        Fun query = (Fun)this.makeQuery.apply(this.context, this.sql);
        return query.apply(cb, this.toParams.apply(args));
    }
}
