/*
 * Builds and runs a lookup by key from a template struct. db$sqlGet$$ visits every field index and
 * records the key column and its value in a shared slots array. A text of the form FROM table
 * WHERE key = ? is then passed, together with a one-element parameter list holding the key value,
 * to the function that dispatch returns for the context and the original argument. A template that
 * is not a struct, or that has no id or *_id field, ends in failWith with a message instead of a
 * query.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.LList;
import yeti.lang.ListRange;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.std$failWith;

final class db$sqlGet$ extends Fun {
    Struct context;
    Fun dispatch;
    String table;

    public final Object apply(Object arg1) {
        // slots[0] is the key value, slots[1] the key column name as an option
        Object[] slots = new Object[2];
        Object res;
        if (std.$_.__.apply(arg1) instanceof Struct) {
            Struct template = (Struct) std.$_.__.apply(arg1);
            slots[1] = yeti.lang.std.none;
            slots[0] = std.$_.__.apply(null);
            // Indexes run from 0 to count minus 1, one for each field.
            AList indexes = ListRange.range(IntNum._0, new IntNum(template.count()).sub(1L),
                    null);
            db$sqlGet$$ iter = new db$sqlGet$$();
            iter.slots = slots;
            iter.template = template;
            indexes.forEach(iter);

            Tag s = (Tag) slots[1];
            // Tag names are compared by reference with the literals None and Some; any other tag
            // goes to badMatch.
            if (s.name == "None") {
                res = std$failWith.__.apply("the struct must contain a 'id' or '*_id' field");
            } else if (s.name == "Some") {
                String key = (String) s.value;
                // For table users and key user_id this gives FROM users WHERE user_id = ?; table
                // and key go into the text unquoted.
                String query = Core.concat(new String[]{"FROM ", table, " WHERE ", key, " = ?"});
                res = ((Fun) dispatch.apply(context, arg1)).apply(query,
                        new LList(slots[0], null));
            } else {
                res = Core.badMatch(s);
            }
        } else {
            res = std$failWith.__.apply("template must be a struct");
        }
        return res;
    }
}
