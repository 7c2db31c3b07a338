/*
 * Forms SQL from the select clause db builds out of columns and template, a space and the suffix's
 * text, where a null suffix becomes the word null. It then runs that SQL via makeQuery with the
 * callback and the template.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class db$sqlSelectList$ extends Fun2 {
    Struct context;
    Fun makeQuery;
    Object template;
    Object[] columns;

    public final Object apply(Object suffix, Object cb) {
        String sql = Core.concat(new String[]{(String)db._selectClauseFromStruct2(this.columns, this.template), " ", String.valueOf(suffix)});
        return ((Fun)this.makeQuery.apply(this.context, sql)).apply(cb, this.template);
    }
}
