package org.syvolio.mvc;

import yeti.lang.ByKey;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.IntNum;

final class view$escape$escapeT
    extends Fun {

  public static final Fun __ = new view$escape$escapeT();

  private view$escape$escapeT() {}

  // turns the matched character into a numeric character reference
  public final Object apply(Object match) {
    // Group 0 is the whole match, which is a single character from escapePattern.
    String matched = (String) ((ByKey)match).vget(IntNum._0);
    // The number is the character's code point, so "&" gives "&#38;" and a double quote gives
    // "&#34;".
    return Core.concat(new String[] {"&#", String.valueOf(new IntNum(Character.codePointAt(
                  matched.toCharArray(), 0))), ";"});
      }
  
}
