/*
 * Print function bound to one response writer. It converts any value with std$string and prints it
 * with no newline or flush.
 */
package org.syvolio.mvc;

import java.io.PrintWriter;

import yeti.lang.Fun;
import yeti.lang.std$string;

final class view$responseWriter$
    extends Fun {


  public final Object apply(Object text) {
    out.print(((String) std$string.__.apply(text)));
    return null;
  }

  PrintWriter out;
    
}
