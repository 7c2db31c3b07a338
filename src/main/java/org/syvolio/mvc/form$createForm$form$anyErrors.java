/*
 * Fold step that tells whether any field has errors. Once the accumulator is true it stays true
 * without looking at the field; otherwise the result is whether this field's errors list is
 * non-empty.
 */
package org.syvolio.mvc;

import yeti.lang.Coll;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class form$createForm$form$anyErrors
extends Fun2 {

  public static final Fun __ = new form$createForm$form$anyErrors ();

  private form$createForm$form$anyErrors() {}

  public final Object apply(Object found, Object field) {
    Object result = null;
    if (found != Boolean.TRUE) {
      Boolean r;
      Object errors = ((Struct) field).get("errors");
      if (errors != null && !((Coll) errors).isEmpty()) {
        r = Boolean.TRUE;
      }
      else {
        r = Boolean.FALSE;
      }
      result = r;
    }
    else {
      result = Boolean.TRUE;
    }
    return result;
  }

}
