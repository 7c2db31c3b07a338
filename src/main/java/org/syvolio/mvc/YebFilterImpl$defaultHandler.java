/*
 * Singleton function that serves as the filter's first request handler; it ignores its argument
 * and returns the handler module's goonResult value.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;

final class YebFilterImpl$defaultHandler extends Fun {
    public static final Fun __ = new YebFilterImpl$defaultHandler();
    private YebFilterImpl$defaultHandler() { }
    public final Object apply(Object ignored) {
        return filter.handlerModule.get("goonResult");
    }
}
