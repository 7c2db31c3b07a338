/*
 * Singleton function stored in the handler slot of the placeholder module; it ignores its argument
 * and returns the handler module's goonResult.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;

final class YebFilterImpl$placeholderHandler extends Fun {
    public static final Fun __ = new YebFilterImpl$placeholderHandler();
    private YebFilterImpl$placeholderHandler() { }
    public final Object apply(Object ignored) {
        return filter.handlerModule.get("goonResult");
    }
}
