/*
 * Fold step that forwards the table and a key to the captured remove function.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class TableRemoveAll extends Fun2 {
    Fun remove;

    public final Object apply(Object table, Object it) {
        return remove.apply(table, it);
    }
}
