/*
 * Checks a string's character count against the min and max set by the valiString factory. A
 * passing string is returned as is; a failing one raises a ValidationException that carries the
 * length, the bound and the string.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.LList;
import yeti.lang.Num;

final class validation$valiString$ extends Fun {
    Num max;
    Num min;

    public final Object apply(Object s) {
        // The length is wrapped in an IntNum so it can be compared with the Num bounds; for "abc"
        // with min 5, 3 < 5 and the too-short branch runs.
        Num l = new IntNum(((String)s).length());
        if (l.compareTo(min) < 0) {
          Message message = (Message)((Fun)std.message.__.apply("string" + "tooshort", "stri" + "ng leng" + "th must be" + " minimal %" + "1$s but is" + " %2$s")).apply(new LList(std.obj.__.apply(min), new LList(std.obj.__.apply(l), null)));
          String value = (String)s;
          // Yeti's undefined string marker reaches the exception as null rather than as the
          // marker.
          if (value == Core.UNDEF_STR)
            value = null;
          throw new ValidationException(message, value);
        }
        // As in the list and number checkers, a max of -1 or less means no upper limit.
        if (max.rCompare(-1L) < 0 && l.compareTo(max) > 0) {
          Message message = (Message)((Fun)std.message.__.apply("string" + "toolong", "list" + " length mus" + "t be maxi" + "mal %1$s b" + "ut is %2$s")).apply(new LList(std.obj.__.apply(max), new LList(std.obj.__.apply(l), null)));
          String value = (String)s;
          if (value == Core.UNDEF_STR)
            value = null;
          throw new ValidationException(message, value);
        }
        return s;
    }
}
