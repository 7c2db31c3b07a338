/*
 * Wraps text in an inline JavaScript script element. The text goes in unescaped, and a null value
 * becomes "null".
 */
package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;

final class view$htmlViewHelper$script extends Fun {

  public static final Fun __ = new view$htmlViewHelper$script();

  private view$htmlViewHelper$script() {}

public final Object apply(Object s) {
    
      return Core.concat(new String[] {
          "<script type=\"text/javascript\">", String.valueOf(s),
            "</script>"});
      }
  
}
