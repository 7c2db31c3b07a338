/*
 * Resets the shared value holder, display strings and errors of a field to empty; read calls this
 * first on every request.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;

final class form$createField$$$clear
extends Fun {

  form$createField$$$field target;
  Object[] valuesHolder;
  public final Object apply(Object unused) {
    this.valuesHolder[0] = null;
    this.target.displayStrings = null;
    this.target.errors = null;
    return null;
  }

}
