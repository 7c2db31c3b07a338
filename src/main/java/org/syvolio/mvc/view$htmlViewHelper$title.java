/*
 * Builds a title element with the text escaped through view$htmlViewHelper$escape, so "A & B"
 * gives <title>A &#38; B</title>.
 */
package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;

final class view$htmlViewHelper$title extends Fun {

    public static final Fun __ = new view$htmlViewHelper$title();

    private view$htmlViewHelper$title() {}

    public final Object apply(Object s) {

      return Core.concat(new String[] {"<title>", (String) view$htmlViewHelper$escape.__.apply(s),
            "</title>"});
      }
}
