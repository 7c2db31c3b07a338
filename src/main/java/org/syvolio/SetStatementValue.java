/*
 * Shared stateless factory: apply pairs a PreparedStatement with a 1-based parameter position and
 * returns a SetStatementValueCall that keeps this object as its binder for nested values.
 */
package org.syvolio;

import java.sql.PreparedStatement;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Num;

final class SetStatementValue extends Fun2 {
  public static final Fun __ = new SetStatementValue();

  private SetStatementValue() {}

  public final Object apply(Object stmt, Object i) {
    SetStatementValueCall result = new SetStatementValueCall();
    result.i = (Num) i;
    result.stmt = (PreparedStatement) stmt;
    result.binder = (Fun) this;
    return result;
  }
}
