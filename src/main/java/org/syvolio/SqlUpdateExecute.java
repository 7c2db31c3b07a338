/*
 * Shared statement callback for updates: it ignores the SQL argument, runs executeUpdate and
 * returns the affected-row count as an IntNum. runStatement hands that count back once the
 * statement is closed.
 */
package org.syvolio;

import java.sql.PreparedStatement;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;

final class SqlUpdateExecute extends Fun2 {
  public static final Fun __ = new SqlUpdateExecute();

  private SqlUpdateExecute() {}

  public final Object apply(Object x, Object stmt) {
    try {
      return new IntNum( (((PreparedStatement)stmt).executeUpdate()));
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
