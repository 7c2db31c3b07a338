/*
 * Wraps content in an HTML conditional comment: condition "lt IE 7" and content "x" give "<!--[if
 * lt IE 7]>x<![endif]-->". Neither part is escaped, and null content becomes "null".
 */
package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class view$htmlViewHelper$ifIE extends Fun2 {

  public static final Fun __ = new view$htmlViewHelper$ifIE();

  private view$htmlViewHelper$ifIE() {}

public final Object apply(Object condition, Object content) {
    {
      return Core.concat(new String[] {
              "<!--[if ", ((String)condition), "]>",
              String.valueOf(content),
              "<![endif]-->"});

    }
      }
  
}
