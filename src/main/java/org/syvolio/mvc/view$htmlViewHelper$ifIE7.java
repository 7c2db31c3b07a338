/*
 * Calls ifIE with the fixed condition "lt IE 7", so content "x" gives "<!--[if lt IE
 * 7]>x<![endif]-->".
 */
package org.syvolio.mvc;

import yeti.lang.Fun;

final class view$htmlViewHelper$ifIE7 extends Fun {

  public static final Fun __ = new view$htmlViewHelper$ifIE7();

  private view$htmlViewHelper$ifIE7() {}

public final Object apply(Object content) {

    return view$htmlViewHelper$ifIE.__.apply("lt IE 7", content);
      }
  
}
