/*
 * Builds the module on the first eval under the class lock and returns the same Struct3 on every
 * later call. The inits and destroys counters are static, so they are shared across every use and
 * are never reset here.
 */
import org.syvolio.mvc.handler;
import org.syvolio.mvc.view;

import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.Struct;
import yeti.lang.Struct3;

/**
 * The web module that the filter tests load: "hello" is answered here, every other path goes on
 * down the filter chain. It counts its inits and destroys.
 */
public class yebWebMain {
    public static int inits;
    public static int destroys;

    private static Struct3 module;

    public static synchronized Object eval() {
        if (module == null) {
            view.eval();
            final Struct handlerModule = (Struct) handler.eval();
            // The names must stay sorted: destroy maps to _0, handler to _1 and init to _2,
            // because a field looked up by name reads the slot at the same index.
            module = new Struct3(new String[] { "destroy", "handler", "init" }, null);
            module._0 = new Fun() {
                public Object apply(Object unit) {
                    return ++destroys;
                }
            };
            module._1 = new Fun() {
                public Object apply(Object ctxt) {
                    // Only the exact path "hello" is answered here; every other path returns the
                    // handler module's goonResult.
                    if (!"hello".equals(((Struct) ctxt).get("path"))) {
                        return handlerModule.get("goonResult");
                    }
                    Object status = view.statusView.apply(new IntNum(200), ctxt);
                    ((Fun) view.contentType.apply("text/plain", ctxt)).apply("hello");
                    return status;
                }
            };
            module._2 = new Fun() {
                public Object apply(Object filterConfig) {
                    // Pre-increment returns the new count, so the first init yields 1.
                    return ++inits;
                }
            };
        }
        return module;
    }
}
