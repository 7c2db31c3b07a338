/*
 * Builds an INSERT statement from a template struct and passes it to makeQuery along with the
 * context. db$sqlInsert$$ visits the fields in index order and fills the shared builder and values
 * array. The collected values are turned into a list, passed through std.$_, and become the single
 * element of the parameter list. A template that is not a struct ends in failWith.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.LList;
import yeti.lang.ListRange;
import yeti.lang.MList;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.std$array;
import yeti.lang.std$failWith;
import yeti.lang.std$list;

final class db$sqlInsert$ extends Fun {
    Struct context;
    Fun makeQuery;
    String table;

    public final Object apply(Object template) {
        Object res;
        if (std.$_.__.apply(template) instanceof Struct) {
            Struct templateStruct = (Struct) std.$_.__.apply(template);
            StringBuilder builder = new StringBuilder();
            builder.append(Core.concat(new String[]{"INSERT INTO ", table, " ("}));
            MList values = (MList) std$array.__.apply(null);
            AList indexes = ListRange.range(IntNum._0, new IntNum(templateStruct.count()).sub(1L),
                    null);
            db$sqlInsert$$ iter = new db$sqlInsert$$();
            iter.values = values;
            iter.sql = builder;
            iter.template = templateStruct;
            indexes.forEach(iter);
            // The finished text reads INSERT INTO table (columns) VALUES (?), with one placeholder
            // for the one-element parameter list built below.
            builder.append(") VALUES (?)");
            res = ((Fun) makeQuery.apply(context, builder.toString())).apply(new LList(std.$_.__
                    .apply(std$list.__.apply(values)), null));
        } else {
            res = std$failWith.__.apply("template must be a struct");
        }
        return res;
    }
}
