/*
 * Adds a keyword to the helper's keywords array through addU, which skips empty and already
 * present keywords, and returns it.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class view$htmlViewHelper$addKeyword extends Fun {
    Struct helper;

public final Object apply(Object keyword) {
          
        return view$htmlViewHelper$addU.__.apply(helper.get("keywords"), keyword);
      }
  
}
