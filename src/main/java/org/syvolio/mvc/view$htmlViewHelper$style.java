/*
 * Wraps CSS text in a style element. The CDATA markers sit inside CSS comments, so both XML and
 * HTML parsers accept the unescaped content.
 */
package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;

final class view$htmlViewHelper$style extends Fun {

    public static final Fun __ = new view$htmlViewHelper$style();

    private view$htmlViewHelper$style() {}

    public final Object apply(Object s) {

      return Core.concat(new String[] {
          "<style type=\"text/css\">/*<![CDATA[*/", String.valueOf(s),
            "/*]]>*/</style>"});
      }
}
