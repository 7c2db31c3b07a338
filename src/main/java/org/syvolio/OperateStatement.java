/*
 * Binds a module and SQL text into an OperateStatementCall that also carries this object's
 * expandContext, the SetStatementValue binder and db.connection as the connection source.
 */
package org.syvolio;

import yeti.lang.Fun2;
import yeti.lang.Struct;

final class OperateStatement extends Fun2 {
  Object expandContext;

  public final Object apply(Object module, Object sql) {
    OperateStatementCall result = new OperateStatementCall();
    result.binder = SetStatementValue.__;
    result.module = (Struct) module;
    result.connectionFun = db.connection.__;
    result.sql = (String) sql;
    result.expandContext = expandContext;
    return result;
  }
}
