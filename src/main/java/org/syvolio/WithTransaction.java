/*
 * Runs onTx inside a transaction on the module's current connection, obtained through
 * db.connection. It saves the autocommit flag, turns autocommit off and sets the module's
 * transactionTL value to 1. After onTx it commits or rolls back, and it always restores
 * transactionTL to 0 and autocommit to its saved value.
 */
package org.syvolio;

import java.sql.Connection;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.Num;
import yeti.lang.Struct;

final class WithTransaction extends Fun2 {
  public static final Fun __ = new WithTransaction();

  private WithTransaction() {}

  public final Object apply(Object module, Object onTx) {
    try {
      std.ensure.__.apply((db.transaction$q.__.apply(module) != Boolean.TRUE) ? Boolean.TRUE : Boolean.FALSE, "There is already a transaction");
      Connection conn = (Connection) db.connection.__.apply(module);
      Boolean prevAutoCommit = (conn.getAutoCommit() ? Boolean.TRUE : Boolean.FALSE);
      conn.setAutoCommit(false);
      ((Struct)((Struct)module).get("transactionTL")).set("value", IntNum._1);
      Object result;
      result =  runWithTransaction$$(prevAutoCommit, conn, (Struct)module, (Fun)onTx);
      return result;
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  private static Object runWithTransaction$$(Object prevAutoCommit,
      Connection conn, Struct module, Fun onTx) throws Throwable {
    Object result;
    Throwable thrown = null;
    try {
      try {
        result = onTx.apply(null);
        // a transaction state of 2 asks for a rollback instead of a commit
        if (((Num)((Struct)module.get("transactionTL")).get("value")).rCompare(2) == 0) {
          conn.rollback();
        } else {
          conn.commit();
        }
      } catch (Exception error) {
        // A failing onTx or a failing commit rolls back before the error is passed on.
        conn.rollback();
        throw error;
      }
    } catch (Throwable error) {
      thrown = error;
      result = null;
    }
    ((Struct)module.get("transactionTL")).set("value", IntNum._0);
    conn.setAutoCommit(prevAutoCommit == Boolean.TRUE);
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
