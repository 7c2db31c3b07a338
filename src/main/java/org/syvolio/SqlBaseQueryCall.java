/*
 * Runs a query. The module's operateStatement, applied through std.$_$m with the module, gets the
 * SQL and the parameters it, then receives an SqlBaseQueryExecute wrapping query.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class SqlBaseQueryCall extends Fun2 {
  Struct module;
  String sql;

  public final Object apply(Object it, Object query) {
    Object result;
    result = ((Fun)std.$_$m.__.apply(module.get("operateStatement"), module)).
        apply(sql, it);
    SqlBaseQueryExecute execute = new SqlBaseQueryExecute();
    execute.handler = (Fun) query;
    result = ((Fun)result).apply(execute);
    return result;
  }
}
