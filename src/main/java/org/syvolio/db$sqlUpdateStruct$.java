/*
 * Builds an UPDATE statement from a template struct, passes it to makeQuery with the context, and
 * applies the result to the list of parameter values. db$sqlUpdateStruct$$ visits every field,
 * writes the SET list and collects its values while recording the key. The key value is pushed
 * last, so the parameter order matches the placeholder order. A template that is not a struct, or
 * that has no key field, ends in failWith and the statement is never run.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.ListRange;
import yeti.lang.MList;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.std$array;
import yeti.lang.std$failWith;
import yeti.lang.std$list;
import yeti.lang.std$push;

final class db$sqlUpdateStruct$ extends Fun {
    Struct context;
    Fun makeQuery;
    String table;

    public final Object apply(Object arg1) {
        // [0] first-column flag, [1] key value, [2] key column name as an option
        Object[] keyNameKeyVal = new Object[3];
        Object res;
        if (std.$_.__.apply(arg1) instanceof Struct) {
            Struct template = (Struct) std.$_.__.apply(arg1);
            StringBuilder sql = new StringBuilder();
            sql.append(Core.concat(new String[]{"UPDATE ", table, " SET "}));
            MList values = (MList) std$array.__.apply(null);
            keyNameKeyVal[2] = yeti.lang.std.none;
            keyNameKeyVal[1] = std.$_.__.apply(null);
            // The flag starts true so that the first SET column is written without a leading
            // comma.
            keyNameKeyVal[0] = Boolean.TRUE;
            AList indexes = ListRange.range(IntNum._0, new IntNum(template.count()).sub(1L),
                    null);
            db$sqlUpdateStruct$$ iter = new db$sqlUpdateStruct$$();
            iter.values = values;
            iter.sql = sql;
            iter.flags = keyNameKeyVal;
            iter.template = template;
            indexes.forEach(iter);
            Tag s = (Tag) keyNameKeyVal[2];
            if (s.name == "None") {
                res = std$failWith.__.apply("the struct must contain a 'id' or '*_id' field");
            } else if (s.name == "Some") {
                String key = (String) s.value;
                // Example: table users with fields id 7, name a and age 3, in that index order and
                // with unchanged column names, gives UPDATE users SET name = ?, age = ? WHERE id =
                // ? with values a, 3, 7.
                sql.append(Core.concat(new String[]{" WHERE ", key, " = ?"}));
                std$push.__.apply(values, keyNameKeyVal[1]);
                res = ((Fun) makeQuery.apply(context, sql.toString())).apply(std$list.__
                        .apply(values));
            } else {
                res = Core.badMatch(s);
            }
        } else {
            res = std$failWith.__.apply("template must be a struct");
        }
        return res;
    }
}
