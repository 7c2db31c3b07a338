/*
 * Escapes HTML in the string form of any value. escapePattern splits the text, escapeI turns each
 * < > & " into a numeric reference, and the pieces are joined, so "<b>" gives "&#60;b&#62;".
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.std$id;
import yeti.lang.std$strJoin;

final class view$htmlViewHelper$escape
    extends Fun {

  public static final Fun __ = new view$htmlViewHelper$escape();

  private view$htmlViewHelper$escape() {}

  public final Object apply(Object s) {

    return std$strJoin.__.apply("", ((Fun)view.escapePattern.apply(view$htmlViewHelper$escape$escapeI.__, std$id.__)).apply(String.valueOf(s)));
      }
  
}
