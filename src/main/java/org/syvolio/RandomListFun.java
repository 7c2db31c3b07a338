/*
 * Yields an endless lazy list: each cell holds one fresh random float, and this function supplies
 * the tail.
 */
package org.syvolio;

import java.util.Random;

import yeti.lang.FloatNum;
import yeti.lang.Fun;
import yeti.lang.LazyList;

final class RandomListFun extends Fun {
    Random random;

    public final Object apply(Object unused) {
        float t = random.nextFloat();
        return new LazyList(new FloatNum(t), this);
    }
}
