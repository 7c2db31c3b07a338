/*
 * Statement callback for queries: it ignores the SQL argument, executes the prepared statement and
 * hands the ResultSet to handler, whose return value becomes the result. Checked exceptions escape
 * unchecked.
 */
package org.syvolio;

import java.sql.PreparedStatement;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class SqlBaseQueryExecute extends Fun2 {
  Fun handler;

  public final Object apply(Object x, Object stmt) {
    try {
      return handler.apply(((PreparedStatement) stmt).executeQuery());
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
