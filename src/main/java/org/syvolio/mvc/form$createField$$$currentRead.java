/*
 * Forwards a request to whatever function the source struct holds under "read" at the moment of
 * the call.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class form$createField$$$currentRead
extends Fun {

  Struct source;
  public final Object apply(Object request) {
    return ((Fun) this.source.get("read")).apply(request);
  }

}
