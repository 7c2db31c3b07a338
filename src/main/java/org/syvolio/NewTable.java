/*
 * Wraps a TMap in a six-field struct laid out by TABLE_NAMES, filling each field with a function
 * bound to that map. add and remove call back into this same function with the map they get back,
 * so each change yields a new struct over the returned map while this one keeps its own.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.Struct6;

final class NewTable extends Fun {
    public static final Fun INSTANCE = new NewTable();

    private NewTable() {
    }

    public final Object apply(Object map) {
        Struct6 result = new Struct6(std.TABLE_NAMES, null);
        NewTableAdd add = new NewTableAdd();
        add.map = (TMap) map;
        add.newTable = this;
        result._0 = add;
        // count is taken once here from the map's size and is not updated afterwards.
        result._1 = new IntNum(((TMap) map).size());
        NewTableGetDefault getDefault = new NewTableGetDefault();
        getDefault.map = (TMap) map;
        result._2 = getDefault;
        NewTableRemove remove = new NewTableRemove();
        remove.map = (TMap) map;
        remove.newTable = this;
        result._3 = remove;
        NewTableSeq seq = new NewTableSeq();
        seq.map = (TMap) map;
        result._4 = seq;
        NewTableValAt valAt = new NewTableValAt();
        valAt.map = (TMap) map;
        result._5 = valAt;
        return result;
    }
}
