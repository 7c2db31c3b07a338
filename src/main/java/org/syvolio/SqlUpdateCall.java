/*
 * Runs the module's operateStatement with the SQL and the parameters it, using SqlUpdateExecute as
 * the statement callback.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class SqlUpdateCall extends Fun {
  Struct module;
  String sql;

  public final Object apply(Object it) {
    Object result;
    result =
        ((Fun)std.$_$m.__.apply(module.get("operateStatement"),
        module)).
        apply(sql, it);
    return ((Fun)result).apply(SqlUpdateExecute.__);
  }
}
