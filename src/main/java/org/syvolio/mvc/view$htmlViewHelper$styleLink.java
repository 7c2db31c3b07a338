/*
 * Builds a stylesheet link element. When media is null or an empty collection, the media attribute
 * is left out, so "a.css" gives <link rel="stylesheet" type="text/css" href="a.css"/>; otherwise
 * media="..." comes before href. Neither value is escaped.
 */
package org.syvolio.mvc;

import yeti.lang.Coll;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class view$htmlViewHelper$styleLink extends Fun2 {

    public static final Fun __ = new view$htmlViewHelper$styleLink();

    private view$htmlViewHelper$styleLink() {}

    public final Object apply(Object href, Object media) {

      return Core.concat(new String[] {"<link rel=\"stylesheet\" type=\"text/css\" ",
              media == null || ((Coll)media).isEmpty() ? 
            "" :  
            Core.concat(new String[] {"media=\"", String.valueOf(media), "\" "}), "href=\"",
            String.valueOf(href), "\"/>"});
      }
}
