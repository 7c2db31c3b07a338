/*
 * Visits one field index of an insert template. It appends the field's converted column name to
 * the shared SQL text, preceded by a comma when rCompare(0) is negative, and pushes the field's
 * value onto the shared values array.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.MList;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.std$push;
import yeti.lang.std$string;

final class db$sqlInsert$$ extends Fun {
    MList values;
    StringBuilder sql;
    Struct template;

    public final Object apply(Object i) {
        final String name = (String) std$string.__.apply(YebUtils.camelCaseToUnderline(template.name(((Num) i).intValue())));
        if (((Num) i).rCompare(0L) < 0) {
            sql.append(", ");
        }
        sql.append(name);
        return std$push.__.apply(values, template.get(((Num) i).intValue()));
    }
}
