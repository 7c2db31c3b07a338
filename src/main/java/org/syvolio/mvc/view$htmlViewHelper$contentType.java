package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;

final class view$htmlViewHelper$contentType extends Fun {

  public static final Fun __ = new view$htmlViewHelper$contentType();

  private view$htmlViewHelper$contentType() {}

public final Object apply(Object s) {
    Object temp = null;
    {
      // For example, "text/html" gives <meta http-equiv="Content-Type"
      // content="text/html;charset=utf-8"/>. A type already ending in ";charset=utf-8" is kept as is.
      temp = ((String)s).endsWith(";charset=utf-8") ? s : Core.concat(new String[] {(String)s, ";charset=utf-8"});
      temp = Core.concat(new String[] {
              "<meta http-equiv=\"Content-Type\" content=\"",
                (String)temp,
              "\"/>"});
    }
    return temp;
      }
  
}
