/*
 * Sets HTTP caching headers on the response that responseFun yields for the per-request argument,
 * using the seconds and mustRevalidate captured by view$cacheForSeconds, and returns null.
 */
package org.syvolio.mvc;

import javax.servlet.http.HttpServletResponse;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.Num;

final class view$cacheForSeconds$
    extends Fun {


  public final Object apply(Object arg) {
    final HttpServletResponse httpResponse;
    httpResponse = (HttpServletResponse)responseFun.apply(arg);
    
    // a positive number of seconds allows caching, anything else disables it
    if (seconds.rCompare(0L) < 0) {
      
        // For example, 60 seconds gives an Expires of now plus 60000 ms and Cache-Control
        // "max-age=60"; the ", must-revalidate" suffix is added only when mustRevalidate is the
        // Boolean.TRUE instance.
        httpResponse.setDateHeader(
                "Expires",
                new IntNum(System.currentTimeMillis()).add(seconds.mul(1000L)).longValue());

    httpResponse.setHeader("Cache-Control",
        Core.concat(new String[] {"max-age=", String.valueOf(seconds), mustRevalidate ==  Boolean.TRUE ? ", must-revalidate" : ""}));

    } else {
      
        httpResponse.setHeader("Pragma", "no-cache");
        

    // 1 ms after the epoch is always in the past.
    httpResponse.setDateHeader("Expires", 1L);
          

    httpResponse.setHeader("Cache-Control", "no-cache");
          
        httpResponse.addHeader("Cache-Control", "no-store");
      
      }
      return null;
  }
  
Fun responseFun;  
Object mustRevalidate;
Num seconds;
  
}
