/*
 * Serves the example's web requests: eval builds the module struct once, with constant destroy and
 * init entries and a handler that dispatches on the context's path. The "hello" path reads a
 * required name field through a form and answers 200 with a greeting, or 400 with the field's
 * error messages. The "json" path answers a fixed record as JSON, and "redirect" answers a
 * redirect to hello. Any other path returns the handler module's goonResult, whose negative status
 * passes the request down the filter chain.
 */
import org.syvolio.Message;
import org.syvolio.json;
import org.syvolio.validation;
import org.syvolio.mvc.form;
import org.syvolio.mvc.handler;
import org.syvolio.mvc.view;

import yeti.lang.AIter;
import yeti.lang.AList;
import yeti.lang.Const;
import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.LList;
import yeti.lang.Struct;
import yeti.lang.Struct3;
import yeti.lang.std$string;

/**
 * The example's web module, written in Java since no Yeti compiler exists here: "hello" greets the
 * name parameter, "json" answers JSON, "redirect" redirects to hello, and every other path goes on
 * to the container.
 */
public class yebWebMain {
    /**
     * Built on the first eval call and returned by every later call.
     */
    private static Struct3 module;

    /**
     * Kept so that handle can return its goonResult for paths it does not serve.
     */
    private static Struct handlerModule;

    /**
     * Synchronized, so two threads that call it first at the same time cannot build two modules.
     */
    public static synchronized Object eval() {
        if (module == null) {
            handlerModule = (Struct) handler.eval();
            view.eval();
            form.eval();
            json.eval();
            // The names are sorted, so _0, _1 and _2 hold destroy, handler and init in that order.
            module = new Struct3(new String[] { "destroy", "handler", "init" }, null);
            module._0 = new Const(null);
            module._1 = new Fun() {
                public Object apply(Object ctxt) {
                    return handle(ctxt);
                }
            };
            module._2 = new Const(null);
        }
        return module;
    }

    static Object handle(Object ctxt) {
        Object path = ((Struct) ctxt).get("path");
        if ("hello".equals(path)) {
            return hello(ctxt);
        }
        if ("json".equals(path)) {
            Struct3 reply = new Struct3(new String[] { "greeting", "numbers" }, null);
            reply._0 = "hello";
            reply._1 = new LList(new IntNum(1), new LList(new IntNum(2), null));
            Object status = view.statusView.apply(new IntNum(200), ctxt);
            ((Fun) view.contentType.apply("application/json", ctxt))
                    .apply(json.toJSONString.apply(reply));
            return status;
        }
        if ("redirect".equals(path)) {
            return view.redirectView.apply(ctxt, "hello?name=visitor");
        }
        // This is the {status = -1} struct that handler.eval builds.
        return handlerModule.get("goonResult");
    }

    // greets the name read by a form, or shows the field's error
    static Object hello(Object ctxt) {
        Struct greeting = (Struct) form.createForm.__.apply("");
        // The name is validated with valiString, given the bounds 1 and 20.
        Struct name = (Struct) ((Fun) form.requiredField.apply(greeting, "name"))
                .apply(validation.valiString.__.apply(new IntNum(1), new IntNum(20)), std$string.__);
        ((Fun) greeting.get("read")).apply(ctxt);
        String text;
        int status;
        if (greeting.get("formErrors?") == Boolean.TRUE) {
            text = "Error:";
            // Each error adds its text, so two errors give "Error: first. second.".
            for (AIter error = (AList) name.get("errors"); error != null; error = error.next()) {
                text += " " + ((Message) error.first()).getMessage() + ".";
            }
            status = 400;
        } else {
            text = "Hello, " + name.get("value") + "!";
            status = 200;
        }
        Object result = view.statusView.apply(new IntNum(status), ctxt);
        ((Fun) view.contentType.apply("text/html", ctxt))
                .apply("<p>" + view.escape.__.apply(text) + "</p>\n");
        return result;
    }
}
