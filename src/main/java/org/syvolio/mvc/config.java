/*
 * Builds the configuration struct once and caches it: messageBundles is a list holding "yeb",
 * production? is true unless YebFilter.isDevelopment() reports development, and staticPrefix is
 * "/static/". eval is synchronized, so concurrent first calls build the struct only once.
 */
package org.syvolio.mvc;

import yeti.lang.AList;
import yeti.lang.LList;
import yeti.lang.Struct3;

@SuppressWarnings("all")
public class config {

    private static Object cached;

    private static boolean evaluated = false;

    public static synchronized Object eval() {

        if (evaluated) { return cached; }

        final Struct3 module = new Struct3(fieldNames, fieldFlags);

        module._0 = defaultBundles;
        module._1 = (!YebFilter.isDevelopment() ? Boolean.TRUE : Boolean.FALSE);
        module._2 = "/static/";
        cached = module;
        evaluated = true;
        return module;
    }

    /**
     * Names are in the order of the struct's slots _0, _1 and _2.
     */
    static final String[] fieldNames = {"messageBundles","production?","staticPrefix"};

    static final boolean[] fieldFlags = {true,true,true};

    static final AList defaultBundles = new LList("yeb", null);
}
