/*
 * Applies first to the input, then second to that result.
 */
package org.syvolio;

import yeti.lang.Fun;

final class ComposeToRight extends Fun {
    Fun first;
    Fun second;

    public final Object apply(Object it) {
        return second.apply(first.apply(it));
    }
}
