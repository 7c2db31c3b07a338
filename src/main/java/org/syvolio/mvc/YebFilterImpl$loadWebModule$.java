/*
 * Runs under the newly loaded module's class loader: it calls the module's init with the filter
 * configuration, then makes the module's handler the filter's request handler.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;

final class YebFilterImpl$loadWebModule$ extends Fun {
    YebFilterImpl yebFilter;
    public final Object apply(Object ignored) {
        ((Fun) yebFilter.mainModule.get("init")).apply(yebFilter.filterConfig);
        filter.log.info("new mainModule initialized");
        yebFilter.handler = (Fun) yebFilter.mainModule.get("handler");
        return null;
    }
}
