/*
 * Runs one SQL statement for a module. apply expands the SQL with the call's parameters and
 * prepares it on the connection that connectionFun returns for the module. It then binds the
 * parameters and passes the statement first to the handler and then to the module's
 * handleWarnings. The statement is closed whether or not binding or either callback fails, and the
 * first failure is rethrown.
 */
package org.syvolio;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.slf4j.Logger;

import yeti.lang.AList;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.Struct;

final class OperateStatementCall extends Fun2 {
  Struct module;
  Fun connectionFun;
  Object expandContext;
  String sql;
  Fun binder;

  public final Object apply(Object it, Object handler) {
    String sql = (String) db._expandSql0(expandContext, this.sql, it);
    try {
      return openStatement$(
              (Fun) handler, (AList) it, binder, sql, module, connectionFun );
    } catch (Throwable error) {
      // Checked exceptions from the JDBC work escape unchecked through rethrow.
      throw rethrow(error);
    }
  }

  private static Object openStatement$(Fun handler, AList parms,
      Fun binder, String sql, Struct module, Fun connectionFun)
              throws Throwable {
    // Any Exception from preparing or running, including one thrown by the handler, is logged with
    // the SQL through the module's logger and then rethrown; Errors are not logged.
    try {
      return runStatement(module, sql, handler, parms,
          ((Connection)connectionFun.apply(module)).prepareStatement(sql == Core.UNDEF_STR ? null : sql),
          binder);
    } catch (Exception error) {
      ((Logger)module.get("logger")).error("Wrong Sql [{}]",
          (sql == Core.UNDEF_STR ? null : sql), error);
      throw error;
    }
  }

  private static Object runStatement(Struct module, String sql,
      Fun onPreStmt, AList parms, PreparedStatement stmt, Fun binder)
          throws Throwable {
    Object result;
    Throwable thrown = null;
    try {
      // the binder walks the whole parameter list, starting at index 1
      ((Fun)binder.apply(stmt, IntNum._1)).apply(std.$_.__.apply(parms));
      result = onPreStmt.apply(sql, stmt);
      ((Fun)module.get("handleWarnings")).apply(sql, stmt);
    } catch (Throwable error) {
      thrown = error;
      result = null;
    }
    // Runs even after a failure, so the statement never outlives this call. The handler must be
    // done with the statement, and with any ResultSet from it, before it returns.
    stmt.close();
    if (thrown == null) {
      return result;
    } else {
      throw thrown;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
