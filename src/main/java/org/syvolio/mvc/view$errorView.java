/*
 * Sends an HTTP error with the given numeric code and returns a result struct whose status field
 * holds that code.
 */
package org.syvolio.mvc;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Num;
import yeti.lang.Struct3;

final class view$errorView
    extends Fun2 {

public final Object apply(Object code, Object arg) {

try {
((HttpServletResponse)responseFun.apply(arg)).sendError(((Num)code).intValue());
} catch (IOException ex) {
// The IOException passes through view.rethrow unchanged.
throw view.rethrow(ex);
}
Struct3 result = new Struct3(view.resultFields, null);
result._0 = code;
return result;
      }

Fun responseFun;  
  
}
