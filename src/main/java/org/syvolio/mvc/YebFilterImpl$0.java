package org.syvolio.mvc;

import yeti.lang.Fun;

final class YebFilterImpl$0 extends Fun {
    public static final Fun __ = new YebFilterImpl$0();
    private YebFilterImpl$0() { }
    /**
     * Default handler before a module loads; returns goonResult so requests pass through.
     */
    public final Object apply(Object ignored) {
        return filter.handlerModule.get("goonResult");
    }
}
