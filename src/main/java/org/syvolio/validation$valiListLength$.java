/*
 * Checks a list's length against the min and max set by the valiListLength factory. A list that
 * passes is returned unchanged; otherwise a ValidationException carries a message with the bound,
 * the actual length and the list itself.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.Num;
import yeti.lang.std$length;

final class validation$valiListLength$ extends Fun {
    Num max;
    Num min;

    public final Object apply(Object l) {
        Num length = (Num)std$length.__.apply(l);
        if (length.compareTo(min) < 0)
          throw new ValidationException((Message)((Fun)std.message.__.apply("listtooshort", "list" + " length mus" + "t be minim" + "al %1$s but" + " is %2$s")).apply(new LList(std.obj.__.apply(min), new LList(std.obj.__.apply(length), null))), l);
        // With max 5, a length of 6 throws listtoolong; with max -1 this test is skipped, so only
        // min applies.
        if (max.rCompare(-1L) < 0 && length.compareTo(max) > 0)
          throw new ValidationException((Message)((Fun)std.message.__.apply("listtoolong", "list l" + "ength must " + "be maximal" + " %1$s but is" + " %2$s")).apply(new LList(std.obj.__.apply(max), new LList(std.obj.__.apply(length), null))), l);
        return l;
    }
}
