package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class db$sqlListQuery$ extends Fun2 {
    Fun toParams;
    String sql;
    Struct context;
    Fun makeQuery;

    /**
     * Binds makeQuery to the context and SQL text. The arguments go through toParams only, with no
     * toArgs step.
     */
    public final Object apply(Object cb, Object args) {
        Fun _$_makeQuery = (Fun)this.makeQuery.apply(this.context, this.sql);
        Fun _paramsSql = this.toParams;
        return _$_makeQuery.apply(cb, _paramsSql.apply(args));
    }
}
