/*
 * Range-checks a number against the min and max set by the valiNum factory. It returns the number
 * unchanged, or throws a ValidationException whose message holds the broken bound and the number.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.Num;

final class validation$valiNum$ extends Fun {
    Num max;
    Num min;

    public final Object apply(Object n) {
        if (((java.lang.Comparable)n).compareTo(min) < 0)
            throw new ValidationException((Message)((Fun)std.message.__.apply("numtoo" + "low", "num" + "ber must" + " be mini" + "mal %1$s" + " but is %2$s" + "")).apply(new LList(std.obj.__.apply(min), new LList(std.obj.__.apply(n), null))), n);
        // With max 100, 150 throws numtoohigh; with max -1 no upper limit applies.
        if (max.rCompare(-1L) < 0 && ((java.lang.Comparable)n).compareTo(max) > 0)
            throw new ValidationException((Message)((Fun)std.message.__.apply("numtoo" + "high", "num" + "ber must" + " be maxi" + "mal %1$s" + " but is %2$s" + "")).apply(new LList(std.obj.__.apply(max), new LList(std.obj.__.apply(n), null))), n);
        return n;
    }
}
