/*
 * Pushes a header string onto the owning helper's headers array and returns it, keeping duplicates
 * and empty strings.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.std$push;

final class view$htmlViewHelper$addHeader extends Fun {
    Struct helper;

public final Object apply(Object header) {

std$push.__.apply(helper.get("headers"), header);
    
    return header;
      }
  
}
