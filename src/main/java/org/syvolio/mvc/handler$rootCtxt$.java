package org.syvolio.mvc;

import yeti.lang.Fun2;
import yeti.lang.Struct6;

final class handler$rootCtxt$ extends Fun2 {
    Object path;
    Object servletContext;

    /**
     * Builds the context {path, request, response, servletContext} of one request.
     */
    public final Object apply(Object request, Object response) {
        // Slots are filled in the order of ctxtNames, so _0 to _3 hold path, request, response and
        // servletContext.
        Struct6 ctxt = new Struct6(handler.ctxtNames, null);
        ctxt._0 = path;
        ctxt._1 = request;
        ctxt._2 = response;
        ctxt._3 = servletContext;
        return ctxt;
    }
}
