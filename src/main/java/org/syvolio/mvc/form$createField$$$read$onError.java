/*
 * Callback for a failed conversion: takes the message object out of the MessageException and
 * prepends it to the target field's errors list.
 */
package org.syvolio.mvc;

import org.syvolio.MessageException;

import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.LList;

final class form$createField$$$read$onError
extends Fun {

  form$createField$$$field target;
  public final Object apply(Object error) {
    Object message = ((MessageException) error).getMessageObject();
    this.target.errors = new LList(message, (AList) this.target.errors);
    return null;
  }

}
