/*
 * A lazily evaluated module whose evaluation calls failWith before setting the cache, so if that
 * call throws, evaluated stays false and each later eval repeats it.
 */
package org.syvolio.mvc;

import yeti.lang.IntNum;
import yeti.lang.std$failWith;

@SuppressWarnings("all")
public class security {

    private static Object cached;

    private static boolean evaluated = false;

    public static synchronized Object eval() {

        if (evaluated) { return cached; }

        std$failWith.__.apply("Not implemented yet");
        cached = IntNum._1;
        evaluated = true;
        return cached;
    }
}
