/*
 * Sets the response status from a number and returns a result struct holding that same number as
 * status; 404 gives status 404.
 */
package org.syvolio.mvc;

import javax.servlet.http.HttpServletResponse;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Num;
import yeti.lang.Struct3;

final class view$statusView
    extends Fun2 {

public final Object apply(Object status, Object arg) {

((HttpServletResponse)responseFun.apply(arg)).setStatus(((Num)status).intValue());

Struct3 result = new Struct3(view.resultFields, null);
result._0 = status;
return result;
      }

Fun responseFun;  
  
}
