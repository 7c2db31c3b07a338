/*
 * Builds a query from the context and the table via makeQuery, then calls it with the first
 * argument and with args converted first by toArgs and then by toParams.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class db$sqlListOne$ extends Fun2 {
    Fun toArgs;
    Fun toParams;
    String table;
    Struct context;
    Fun makeQuery;

    public final Object apply(Object queueArray, Object args) {
        Fun query = (Fun)this.makeQuery.apply(this.context, this.table);
        Fun params = this.toParams;
        Fun argsList = this.toArgs;
        return query.apply(queueArray, params.apply(argsList.apply(args)));
    }
}
