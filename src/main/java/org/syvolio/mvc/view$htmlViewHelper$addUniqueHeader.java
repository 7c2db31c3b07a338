/*
 * Works like addHeader but goes through addU, so empty or duplicate headers are not pushed; it
 * returns the header.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class view$htmlViewHelper$addUniqueHeader extends Fun {
    Struct helper;

public final Object apply(Object header) {

   return view$htmlViewHelper$addU.__.apply(helper.get("headers"), header);
      }
  
}
