/*
 * Given the per-request argument, fetches the response's PrintWriter and returns a
 * view$responseWriter$ that prints to it. An IOException passes through unchanged. After
 * getWriter, the servlet response refuses getOutputStream.
 */
package org.syvolio.mvc;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import yeti.lang.Fun;

final class view$responseWriter
    extends Fun {

  public final Object apply(Object arg) {

      final view$responseWriter$ val;
      PrintWriter out;
      try {
      out = ((HttpServletResponse) responseFun.apply(arg)).getWriter();
      } catch (IOException thrown) {
      throw view.rethrow(thrown);
      }
          
      val = new view$responseWriter$();
      val.out = out;

      return val;
    }
  
Fun responseFun;
  
}
