/*
 * Reads a JDBC ResultSet to its end, calls the mapper with the ResultSet itself positioned on each
 * row, and returns the results as a list in row order. The mapper must read what it needs before
 * returning, since the cursor moves on afterwards.
 */
package org.syvolio;

import java.sql.ResultSet;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.MList;
import yeti.lang.std$array;
import yeti.lang.std$list;
import yeti.lang.std$push;

final class db$listResult extends Fun2 {
    public static final Fun __;

    private db$listResult() {
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public final Object apply(final Object mapper, Object rs) {
        try {
            MList res = (MList)std$array.__.apply(null);

            // An empty result set yields an empty list; any SQLException from next or the mapper
            // is rethrown unwrapped.
            while(((ResultSet)rs).next()) {
                std$push.__.apply(res, ((Fun)mapper).apply(rs));
            }

            return std$list.__.apply(res);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static {
        __ = new db$listResult();
    }
}
