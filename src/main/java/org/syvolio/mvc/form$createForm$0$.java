package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class form$createForm$0$
extends Fun {

  public static final Fun __ = new form$createForm$0$ ();

  private form$createForm$0$() {}

  /**
   * Used by concatMap to pull each field's errors list.
   */
  public final Object apply(Object field) {
    return ((Struct) field).get("errors");
  }

}
