/*
 * Extracts a field's errors list, for concatMap when the form gathers all of its errors.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class form$createForm$form$fieldErrors
extends Fun {

  public static final Fun __ = new form$createForm$form$fieldErrors ();

  private form$createForm$form$fieldErrors() {}

  public final Object apply(Object field) {
    return ((Struct) field).get("errors");
  }

}
