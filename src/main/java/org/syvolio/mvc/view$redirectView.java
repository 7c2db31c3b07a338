/*
 * Sends a redirect to uri and returns a result struct with status 302. Unlike the other views, it
 * takes the per-request argument first and the target second.
 */
package org.syvolio.mvc;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct3;

final class view$redirectView
    extends Fun2 {

public final Object apply(Object arg, Object uri) {

try {
((HttpServletResponse)responseFun.apply(arg)).sendRedirect(((String)uri));
} catch (IOException ex) {
throw view.rethrow(ex);
}
      
Struct3 result = new Struct3(view.resultFields, null);
result._0 = view.redirectStatus;
return result;
      }

  
Fun responseFun;
  
}
