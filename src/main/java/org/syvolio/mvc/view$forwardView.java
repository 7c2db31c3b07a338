/*
 * Forwards the request to another path through the servlet RequestDispatcher, applying requestFun
 * and responseFun to the per-request argument, and returns a result struct.
 */
package org.syvolio.mvc;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.Struct3;

final class view$forwardView
    extends Fun2 {

public final Object apply(Object uri, Object arg) {

HttpServletRequest request = (HttpServletRequest)requestFun.apply(arg);
RequestDispatcher dispatcher = request.getRequestDispatcher(((String)uri));
try {
dispatcher.forward(
        request,
        ((ServletResponse)responseFun.apply(arg)));
} catch (ServletException ex) {
// Both checked exceptions leave through view.rethrow unchanged.
throw view.rethrow(ex);
} catch (IOException ex) {
throw view.rethrow(ex);
}

Struct3 result = new Struct3(view.resultFields, null);
// The recorded status is always 0, and whatever status the forwarded target sets is not read back.
result._0 = IntNum._0;
return result;
      }

Fun responseFun;  
Fun requestFun;
  
}
