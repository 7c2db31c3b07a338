/*
 * Runs source on the input; a Left result is rebuilt as a new Left, a Right value goes to onRight,
 * and any other tag fails the match.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Tag;

final class AndThenEither extends Fun {
    Fun onRight;
    Fun source;

    public final Object apply(Object it) {
        Tag tag = (Tag) source.apply(it);
        switch (tag.name) {
        case "Left":
            return new Tag(tag.value, "Left");
        case "Right":
            return onRight.apply(tag.value);
        default:
            return Core.badMatch(tag);
        }
    }
}
