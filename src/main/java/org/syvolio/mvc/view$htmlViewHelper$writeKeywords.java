/*
 * Renders a keywords meta element from a list of strings joined with ", ": ["x", "y"] gives <meta
 * name="keywords" content="x, y"/>. The keywords are not escaped.
 */
package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.std$strJoin;

final class view$htmlViewHelper$writeKeywords extends Fun {

    public static final Fun __ = new view$htmlViewHelper$writeKeywords();

    private view$htmlViewHelper$writeKeywords() {}

    public final Object apply (Object keywords) {

      return Core.concat(new String[] {
          "<meta name=\"keywords\" content=\"", (String) std$strJoin.__.apply(", ", keywords),
            "\"/>"});
      }
}
