package org.syvolio.mvc;

import yeti.lang.Fun;

final class YebFilterImpl$ extends Fun {
    public static final Fun __ = new YebFilterImpl$();
    private YebFilterImpl$() { }
    /**
     * Placeholder handler: ignores its argument and returns goonResult so the chain proceeds.
     */
    public final Object apply(Object ignored) {
        return filter.handlerModule.get("goonResult");
    }
}
