/*
 * Bound under the helper struct's "@" key, it passes every call to view$htmlViewHelper$escape and
 * so escapes HTML the same way.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;

final class view$htmlViewHelper$$t
    extends Fun {

  public static final Fun __ = new view$htmlViewHelper$$t();

  private view$htmlViewHelper$$t() {}

  public final Object apply(Object s) {

    return view$htmlViewHelper$escape.__.apply(s);
      }
  
}
