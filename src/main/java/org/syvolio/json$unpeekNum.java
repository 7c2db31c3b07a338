/*
 * Converts a value to a number with the standard library's objectMaybeNum, returning the number
 * from Some and failing through json.failUnpeek on None.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Tag;

final class json$unpeekNum extends Fun {
    Object root;
    Struct stdStruct;

    public final Object apply(Object p1) {
        Tag std_Tag = (Tag) ((Fun) stdStruct.get("objectMaybeNum")).apply(p1);

        String tagName = std_Tag.name;

        if (tagName == "None") {
            return json.failUnpeek(root, Core.concat(new String[]{String.valueOf(p1), " is no number"}));
        } else {
            if (tagName == "Some") {
                return std_Tag.value;
            } else {
                // Any tag other than None or Some ends in a bad-match failure.
                return Core.badMatch(std_Tag);
            }
        }

    }
}
