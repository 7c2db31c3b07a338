/*
 * Reads every field of the owning form in list order, calling each entry's read with the same
 * request. The result is the exhausted iterator, or the list itself when it is empty.
 */
package org.syvolio.mvc;

import yeti.lang.AIter;
import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.Struct;

final class form$createForm$read
extends Fun {

  form$createForm$form owner;
  public final Object apply(Object request) {
    AIter iter = (AList) this.owner.fields;
    if (iter != null && !((AList) iter).isEmpty()) {
      do {
        ((Fun) ((Struct) iter.first()).get("read")).apply(request);
        iter = iter.next();
      } while (iter != null);
    }
    return iter;
  }

}
