/*
 * Replaces the filter's Yeti web module with the yebWebMain module loaded from the class loader it
 * is given. The old module's destroy runs under the old loader; then the new module is loaded, and
 * its init runs under the new loader through loadWebModule$.
 */
package org.syvolio.mvc;

import org.yeticl.YetiShellUtils;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Struct;

final class YebFilterImpl$loadWebModule extends Fun {
    YebFilterImpl yebFilter;

    public final Object apply(Object newLoader) {

        ClassLoader oldLoader = yebFilter.classLoader;
        // The field is switched first, but destroy below still runs under the saved old loader.
        yebFilter.classLoader = ((ClassLoader) newLoader);

        filter.withClassLoader(null, oldLoader, yebFilter.mainModule.get("destroy"));
        filter.log.info("yebWebMain module destroyed");

        // Converts the undefined string to null before logging.
        filter.log.info(Core.concat(new String[] {
            "loading yebWebMain module with classLoader ",
            String.valueOf(newLoader)}) == Core.UNDEF_STR ? null : Core.concat(new String[] {
            "loading yebWebMain module with classLoader ",
            String.valueOf(newLoader)}));

        yebFilter.mainModule = (Struct) YetiShellUtils.moduleLoad(
            (ClassLoader) newLoader, "yebWebMain");

        YebFilterImpl$loadWebModule$ initModule = new YebFilterImpl$loadWebModule$();
        initModule.yebFilter = yebFilter;
        // The handler field is replaced only after init returns, so until then requests keep the
        // previous handler.
        return filter.withClassLoader(null,
            yebFilter.classLoader, initModule);
    }
}
