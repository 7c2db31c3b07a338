/*
 * Builds an external script element whose src is the given value, unescaped; "a.js" gives <script
 * type="text/javascript" src="a.js"></script>.
 */
package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;

final class view$htmlViewHelper$scriptLink extends Fun {

  public static final Fun __ = new view$htmlViewHelper$scriptLink();

  private view$htmlViewHelper$scriptLink() {}

public final Object apply(Object src) {
    
    return Core.concat(new String[] {
          "<script type=\"text/javascript\" src=\"", String.valueOf(src),
            "\"></script>"});
      }
  
}
