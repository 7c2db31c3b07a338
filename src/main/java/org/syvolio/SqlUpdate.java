/*
 * Shared stateless factory that captures a module and SQL text into an SqlUpdateCall for running
 * an update.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class SqlUpdate extends Fun2 {
  public static final Fun __ = new SqlUpdate();

  private SqlUpdate() {}

  public final Object apply(Object module, Object sql) {
    SqlUpdateCall result = new SqlUpdateCall();
    result.sql = (String) sql;
    result.module = (Struct) module;
    return result;
  }
}
