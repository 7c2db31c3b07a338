/*
 * Binds one Yeti value to a PreparedStatement starting at position i and returns the position
 * after the last placeholder it used. Plain values fill one placeholder, while Some values and
 * lists recurse through binder, so a list fills one placeholder per element in order. The branches
 * are tried in order, and the java.sql time types must come before java.util.Date, which they
 * extend, so that they pass through unchanged.
 */
package org.syvolio;

import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

import yeti.lang.AIter;
import yeti.lang.AList;
import yeti.lang.BigNum;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.Num;
import yeti.lang.Tag;
import yeti.lang.std$string;

final class SetStatementValueCall extends Fun {
  PreparedStatement stmt;
  Num i;
  Fun binder;

  public final Object apply(Object obj) {
    try {
      Num i = this.i;
      // Every branch leaves the position at the last placeholder used, and the final add(1) turns
      // that into the next free one.
      Object[] position = new Object[1];
      position[0] = i;
      if (obj == null) {
        // null binds nothing, only the index advances
      } else if (obj instanceof Tag &&
          ((Tag)obj).name.equals("Some")) {
        // The nested call returns the position after the inner value, so one is taken off here to
        // offset the final add(1). For example, Some [a, b] at 3 binds 3 and 4, gets 5 back and
        // returns 5.
        position[0] = (Num)(((Fun)binder.apply(stmt, i)).apply(((Tag)obj).value));
        position[0] = ((Num)position[0]).sub(1);
      } else if (obj instanceof Tag &&
          ((Tag)obj).name.equals("None")) {
        setNullValue$$(position, stmt);
      } else if (obj instanceof CharSequence) {
        // A string that converts to Core.UNDEF_STR is bound as SQL null.
        stmt.setString(((Num)position[0]).intValue(),
            ((String)std$string.__.apply(obj)) == Core.UNDEF_STR ?
            null : ((String)std$string.__.apply(obj)));
      } else if (obj instanceof Time || obj instanceof Timestamp ||
          obj instanceof Date) {
        stmt.setObject(((Num)position[0]).intValue(), obj);
      } else if (obj instanceof java.util.Date) {
        // Converted to a Timestamp with the same milliseconds, so the time of day is kept.
        stmt.setTimestamp(((Num)position[0]).intValue(), new Timestamp(((java.util.Date) obj).getTime()));
      } else if (obj instanceof Calendar) {
        stmt.setTimestamp(((Num)position[0]).intValue(), new Timestamp(((Calendar) obj).getTime().getTime()));
      } else if (obj instanceof IntNum || obj instanceof BigNum) {
        // Integer numbers are bound as long and any other Num as double.
        stmt.setLong(((Num)position[0]).intValue(), ((Number)obj).longValue());
      } else if (obj instanceof Num) {
        stmt.setDouble(((Num)position[0]).intValue(), ((Number)obj).doubleValue());
      } else if (obj instanceof AList) {
        AIter p = (AList) obj;
        // An empty list binds nothing: 3 becomes 2 after sub(1) and 3 again after add(1), so no
        // placeholder is used, unlike null, which skips one.
        if (!((AList) obj).isEmpty()) {
          while (p != null) {
            // Each element's binding returns the next position, which the following element starts
            // from; for example, [x, y, z] at 2 binds 2, 3 and 4 and ends at 5.
            position[0] = (Num)(((Fun)binder.apply(stmt, position[0])).apply(p.first()));
            p = p.next();
          }
        }
        position[0] = ((Num)position[0]).sub(1);
      } else if (obj instanceof DBValue) {
        DBValue value = (DBValue) obj;
        if (value.isNull()) {
          // DBValue carries its own SQL type, used both for null and for a real value.
          stmt.setNull(((Num)position[0]).intValue(), value.getSqlType());
        } else  {
          stmt.setObject(((Num)position[0]).intValue(), value.getValue(), value.getSqlType());
        }
      } else {
        stmt.setObject(((Num)position[0]).intValue(), obj);
      }
      return ((Num)position[0]).add(1);
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Binds SQL null at the current position without a known column type. If reading the metadata or
   * the chosen bind throws, it falls back to setNull with Types.NULL, and only a failure of that
   * fallback reaches the caller. The return value is always null and unused.
   */
  private static Object setNullValue$$(Object[] position, PreparedStatement stmt) throws SQLException {
    try {
      DatabaseMetaData dbmd = stmt.getConnection().getMetaData();
      // A missing product or driver name is replaced by Core.UNDEF_STR before conversion.
      String db = (String)std$string.__.apply(dbmd.getDatabaseProductName() == null ? Core.UNDEF_STR : dbmd.getDatabaseProductName());
      String driver = (String)std$string.__.apply(dbmd.getDriverName() == null ? Core.UNDEF_STR : dbmd.getDriverName());
      // the way a null is bound depends on the database product and driver
      if (db.startsWith("Informix") ||
          driver.startsWith("Microsoft SQL Server")) {
        stmt.setObject(((Num)position[0]).intValue(), null);
      } else if (db.startsWith("DB2") ||
          driver.startsWith("jConnect") ||
          driver.startsWith("SQLServer") ||
          driver.startsWith("Apache Derby")) {
        stmt.setNull(((Num)position[0]).intValue(), Types.VARCHAR);
      } else {
        stmt.setNull(((Num)position[0]).intValue(), Types.NULL);
      }
    } catch (Throwable ignored) {
      stmt.setNull(((Num)position[0]).intValue(), Types.NULL);
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
