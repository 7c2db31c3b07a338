/*
 * Renders the element for view.ptag once given its body, using the captured tag name and attribute
 * hash. A view$ptag$$ callback writes the attributes through the one-element buffer array, so both
 * classes replace the same StringBuilder reference.
 */
package org.syvolio.mvc;

import yeti.lang.Coll;
import yeti.lang.Fun;
import yeti.lang.std$forHash;
import yeti.lang.std$strJoin;

final class view$ptag$ extends Fun {

  public final Object apply(Object body) {
    {
      Object[] buffer;
      buffer = new Object[1];
      {
          buffer[0] = new StringBuilder();
          buffer[0] = ((StringBuilder) buffer[0])
              .append("<")
              .append((String)view.escapeText(
                  ctx, tagName));

          view$ptag$$ attrWriter = new view$ptag$$();
          attrWriter.ctx = ctx;
          attrWriter.buffer = buffer;
          std$forHash.__.apply(attrs, attrWriter); 

          // A non-empty body is joined with newlines, unescaped, and the closing tag name is not
          // escaped; p, {class: x}, ["hi"] gives <p class="x">hi</p>, while an empty or null body
          // gives a self-closing tag such as <br/>.
          if(body != null && !((Coll)body).isEmpty()) {
              buffer[0] = ((StringBuilder) buffer[0]).append(">")
                          .append((String) std$strJoin.__.apply("\n", body))
                          .append("</")
                          .append(tagName)
                          .append(">");
                      } else {
            buffer[0] = ((StringBuilder) buffer[0]).append("/>");
          }

          return ((StringBuilder) buffer[0]).toString();

      }
    }
  }  

  Object[] ctx;
  String tagName;
  Object attrs;
    
}
