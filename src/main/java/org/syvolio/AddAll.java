/*
 * Replaces the table in cell[0] with whatever its add function returns for the two given values.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class AddAll extends Fun2 {
    Object [ ] cell;

    public final Object apply(Object v, Object k) {
        cell[0] = ((Fun) ((Struct) cell[0]).get("add")).apply(v, k);
        return null;
    }
}
