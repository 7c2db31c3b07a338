/*
 * Calls the table's add function with the captured first value and the given one.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class TableAdd extends Fun {
    Object first;
    Struct table;

    public final Object apply(Object it) {
        return ((Fun) table.get("add")).apply(first, it);
    }
}
