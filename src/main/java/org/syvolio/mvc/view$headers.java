/*
 * Sets each key and value of a string hash as a response header. The response is fetched once and
 * handed to a view$headers$ callback that std$forHash runs; the method returns null.
 */
package org.syvolio.mvc;

import javax.servlet.http.HttpServletResponse;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.std$forHash;

final class view$headers
    extends Fun2 {

public final Object apply(Object entries, Object arg) {
  {
    final HttpServletResponse httpResponse =
        (HttpServletResponse) responseFun.apply(arg);
    
    final view$headers$ forEach = new view$headers$();
    forEach.httpResponse = httpResponse;
        
    std$forHash.__.apply(entries, forEach);
    return null;
  }
}

Fun responseFun;
  
}
