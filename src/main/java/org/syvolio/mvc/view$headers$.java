/*
 * Callback for std$forHash that sets one header per name and value on the captured response;
 * setHeader replaces any earlier value of that name.
 */
package org.syvolio.mvc;

import javax.servlet.http.HttpServletResponse;

import yeti.lang.Fun2;

final class view$headers$
    extends Fun2 {

public final Object apply(Object name, Object value) {
    {
      
          httpResponse.setHeader(((String) name), ((String) value));
      
      return null;
      }
  }
  
HttpServletResponse httpResponse;
  
}
