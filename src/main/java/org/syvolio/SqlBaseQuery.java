/*
 * Shared stateless factory that captures a module and SQL text into an SqlBaseQueryCall for
 * running a query.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class SqlBaseQuery extends Fun2 {
  public static final Fun __ = new SqlBaseQuery();

  private SqlBaseQuery() {}

  public final Object apply(Object module, Object sql) {
    SqlBaseQueryCall result = new SqlBaseQueryCall();
    result.sql = (String) sql;
    result.module = (Struct) module;
    return result;
  }
}
