package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.Struct;
import yeti.lang.Struct3;
import yeti.lang.Struct6;

/**
 * Module of the request context that the filter hands to the web module, and of goonResult, the
 * result that passes a request down the filter chain.
 */
@SuppressWarnings("all")
public class handler {

    /**
     * cached and evaluated are only read or written inside the synchronized eval.
     */
    private static Object cached;

    private static boolean evaluated = false;

    static final String[] fieldNames = {"goonResult", "request", "response", "rootCtxt"};

    static final String[] ctxtNames = {"path", "request", "response", "servletContext"};

    static final String[] resultNames = {"status"};

    /**
     * Evaluated once and cached. It uses no other mvc module, because filter.eval calls it.
     */
    public static synchronized Object eval() {
        // Every later call returns the same module object.
        if (evaluated) { return cached; }
        Struct3 goon = new Struct3(resultNames, null);
        // A negative status lets YebFilterImpl pass the request down the chain.
        goon._0 = IntNum.__1;
        // Slots must stay in the order of fieldNames: goonResult, request, response, rootCtxt.
        Struct6 module = new Struct6(fieldNames, null);
        module._0 = goon;
        module._1 = request.__;
        module._2 = response.__;
        module._3 = rootCtxt.__;
        // cached is set before evaluated, so a true flag always has a module behind it.
        cached = module;
        evaluated = true;
        return module;
    }

    /**
     * Takes the path and the servlet context, then the request and the response, and gives the
     * request context.
     */
    public static final class rootCtxt extends Fun2 {
        /**
         * Each of these function classes has one shared instance and a private constructor.
         */
        public static final Fun __ = new rootCtxt();

        private rootCtxt() {}

        public final Object apply(Object path, Object servletContext) {
            // A new object per call, so each path and servletContext pair keeps its own values.
            handler$rootCtxt$ ctxt = new handler$rootCtxt$();
            ctxt.path = path;
            ctxt.servletContext = servletContext;
            return ctxt;
        }
    }

    public static final class request extends Fun {
        public static final Fun __ = new request();

        private request() {}

        public final Object apply(Object ctxt) {
            // Reads the field by name, so any struct with a request field works, not only a
            // rootCtxt result.
            return ((Struct) ctxt).get("request");
        }
    }

    public static final class response extends Fun {
        public static final Fun __ = new response();

        private response() {}

        public final Object apply(Object ctxt) {
            return ((Struct) ctxt).get("response");
        }
    }
}
