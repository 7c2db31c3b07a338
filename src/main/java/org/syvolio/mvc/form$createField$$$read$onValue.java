/*
 * Callback for a successful conversion: prepends the converted value to the list in the shared
 * value holder.
 */
package org.syvolio.mvc;

import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.LList;

final class form$createField$$$read$onValue
extends Fun {

  Object[] valuesHolder;
  public final Object apply(Object value) {
    this.valuesHolder[0] = new LList(value, (AList) this.valuesHolder[0]);
    return null;
  }

}
