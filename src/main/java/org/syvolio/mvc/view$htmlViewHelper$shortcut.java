/*
 * Builds a shortcut icon link for the given href, unescaped; "f.ico" gives <link rel="shortcut
 * icon" href="f.ico"/>.
 */
package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;

final class view$htmlViewHelper$shortcut extends Fun {

    public static final Fun __ = new view$htmlViewHelper$shortcut();

    private view$htmlViewHelper$shortcut() {}

public final Object apply(Object href) {
      return Core.concat(new String[] {
          "<link rel=\"shortcut icon\" href=\"", String.valueOf(href),
            "\"/>"});
      }
}
