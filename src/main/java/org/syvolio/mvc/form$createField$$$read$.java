/*
 * Turns one raw parameter string into a display string: null becomes "", and anything else goes
 * through the standard string function.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.std$string;

final class form$createField$$$read$
extends Fun {

  public static final Fun __ = new form$createField$$$read$ ();

  private form$createField$$$read$() {}

  public final Object apply(Object value) {
    Object result = null;
    if (value == null) {
      result = "";
    }
    else {
      Fun toStr = std$string.__;
      result = toStr.apply(value);
    }
    return result;
  }

}
