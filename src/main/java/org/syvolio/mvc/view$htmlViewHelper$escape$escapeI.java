package org.syvolio.mvc;

import yeti.lang.ByKey;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.IntNum;

final class view$htmlViewHelper$escape$escapeI
    extends Fun {

  public static final Fun __ = new view$htmlViewHelper$escape$escapeI();

  private view$htmlViewHelper$escape$escapeI() {}

  // turns the matched character into a numeric character reference
  public final Object apply(Object match) {
    String matched = (String) ((ByKey)match).vget(IntNum._0);
    // Matches are single characters from escapePattern, so the code point equals the char value,
    // and "<" gives "&#60;".
    return Core.concat(new String[] {"&#", String.valueOf(new IntNum(Character.codePointAt(
                matched.toCharArray(), 0))), ";"});
      }
  
}
