/*
 * Adds a UTF-8 charset to the content type, sets it on the response, and returns the print
 * function that view$responseWriter builds for the same argument.
 */
package org.syvolio.mvc;

import javax.servlet.http.HttpServletResponse;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class view$contentType
    extends Fun2 {

public final Object apply(Object s, Object arg) {
    
    // The check is case-sensitive and exact, so "text/html" becomes "text/html;charset=utf-8".
    if(!((String)s).endsWith(";charset=utf-8")) {
      s = Core.concat(new String[] {(String)s, ";charset=utf-8"});
    }

    ((HttpServletResponse)responseFun.apply(arg)).setContentType(((String)s));

    // The writer is fetched only after setContentType, because a servlet response fixes its
    // character encoding when getWriter is first called.
    return writerFun.apply(arg);
      }

Fun responseFun;  
Fun writerFun;
  
}
