/*
 * Opens a connection from the module's dataSource and stores it as Some in the value of the
 * module's connectionTL while thencall runs with a null argument. Afterwards it puts none back and
 * closes the connection. Before opening, db.connection$q must not report TRUE, as checked through
 * std.ensure.
 */
package org.syvolio;

import java.sql.Connection;

import javax.sql.DataSource;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;
import yeti.lang.Tag;

final class WithConnection extends Fun2 {
  public static final Fun __ = new WithConnection();

  private WithConnection() {}

  public final Object apply(Object module, Object thencall) {
    try {
      std.ensure.__.apply((db.connection$q.__.apply(module) != Boolean.TRUE) ? Boolean.TRUE : Boolean.FALSE, "there is already a connection ");
      Connection conn = ((DataSource)((Struct)module).get("dataSource")).getConnection();
      return runWithConnection$$((Fun)thencall, conn, (Struct) module);
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  private static Object runWithConnection$$(Fun thencall, Connection conn,
      Struct module) throws Throwable {
    Object result;
    Throwable thrown = null;
    try {
      ((Struct)module.get("connectionTL")).set("value", new Tag(conn, "Some"));
      result = thencall.apply(null);
    } catch (Throwable error) {
      thrown = error;
      result = null;
    }
    ((Struct)module.get("connectionTL")).set("value", yeti.lang.std.none);
    if (conn != null) {
      conn.close();
    }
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
