/*
 * Visits one field index of a template struct; if the field's converted name is id or ends in _id,
 * it stores that name as Some in slots[1] and the field's value in slots[0].
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.std$string;

final class db$sqlGet$$ extends Fun {
    Object[] slots;
    Struct template;

    public final Object apply(Object i) {
        final String name = (String)std$string.__.apply(YebUtils.camelCaseToUnderline(this.template.name(((Num)i).intValue())));
        Object res;
        // Every matching field overwrites the slots, so when two fields match, the one at the
        // later index wins.
        if (!name.equals("id") && !name.endsWith("_id")) {
            res = null;
        } else {
            // remember the key column and its value
            this.slots[1] = new Tag(name, "Some");
            this.slots[0] = this.template.get(((Num)i).intValue());
            res = null;
        }
        return res;
    }
}
