/*
 * Visits one field index of an update template. A field whose converted name is id or ends in _id
 * becomes the key, with Some of its name in flags[2] and its value in flags[1]. Every other field
 * adds name = ? to the SET list and pushes its value onto values.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.MList;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.std$push;
import yeti.lang.std$string;

final class db$sqlUpdateStruct$$ extends Fun {
    MList values;
    StringBuilder sql;
    Object[] flags;
    Struct template;

    public final Object apply(Object i) {
        final String name = (String) std$string.__.apply(YebUtils.camelCaseToUnderline(template.name(((Num) i).intValue())));
        Object res;
        if (!name.equals("id") && !name.endsWith("_id")) {
            // flags[0] is true until the first column has been written
            if (flags[0] == Boolean.TRUE) {
                flags[0] = Boolean.FALSE;
            } else {
                sql.append(", ");
            }
            sql.append(name);
            sql.append(" = ?");
            res = std$push.__.apply(values, template.get(((Num) i).intValue()));
        } else {
            // When several key fields exist, the last one visited wins; key fields never appear in
            // the SET list.
            flags[2] = new Tag(name, "Some");
            flags[1] = template.get(((Num) i).intValue());
            res = null;
        }
        return res;
    }
}
