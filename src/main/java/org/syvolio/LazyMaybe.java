/*
 * Dispatches on a None/Some tag: None calls onNone with null, Some passes its value to onSome, and
 * any other tag fails the match.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Tag;

final class LazyMaybe extends Fun {
    Fun onSome;
    Fun onNone;

    public final Object apply(Object maybe) {
        Tag tag = (Tag) maybe;
        switch (tag.name) {
        case "None":
            return onNone.apply(null);
        case "Some":
            return onSome.apply(tag.value);
        default:
            return Core.badMatch(tag);
        }
    }
}
