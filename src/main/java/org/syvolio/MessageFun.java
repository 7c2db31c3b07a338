/*
 * Builds a Message from the captured name and format plus the call's arguments, collected in order
 * into an Object array.
 */
package org.syvolio;

import java.util.ArrayList;

import yeti.lang.AIter;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.std$array;

final class MessageFun extends Fun {
    String format;
    String name;

    public final Object apply(Object argsIterator) {
        String effName = name;
        // Core.UNDEF_STR is matched by identity and passed on as null, for name here and for
        // format below.
        if (effName == Core.UNDEF_STR) {
            effName = null;
        }
        String effFormat = format;
        if (effFormat == Core.UNDEF_STR) {
            effFormat = null;
        }
        AIter it = (AIter) std$array.__.apply(argsIterator);
        ArrayList args = new ArrayList();
        for (AIter n = it; n != null && !n.isEmpty(); n = n.next()) {
            args.add(n.first());
        }
        return new Message(effName, effFormat,
                args.toArray(new Object[args.size()]));
    }
}
