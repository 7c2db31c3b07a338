/*
 * Reduces a Left/Right tag to one value: Left's payload goes to onLeft, Right's to onRight, and
 * any other tag fails the match.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Tag;

final class MaybeRight extends Fun {
    Fun onRight;
    Fun onLeft;

    public final Object apply(Object it) {
        Tag tag = (Tag) it;
        switch (tag.name) {
        case "Left":
            return onLeft.apply(tag.value);
        case "Right":
            return onRight.apply(tag.value);
        default:
            return Core.badMatch(tag);
        }
    }
}
