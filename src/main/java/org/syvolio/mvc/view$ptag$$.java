/*
 * Called by std$forHash for each attribute in view$ptag$, appending to the builder shared through
 * buffer[0].
 */
package org.syvolio.mvc;

import yeti.lang.Fun2;

final class view$ptag$$
    extends Fun2 {

  // appends one escaped attribute to the tag being built
  public final Object apply(Object key, Object value) {
    
    // Key class with value a&b appends class="a&#38;b", since both pass through view.escapeText.
    StringBuilder builder = ((StringBuilder)buffer[0]).append(" ")
                .append((String)view.escapeText(ctx, key))
                .append("=\"");

    buffer[0] = builder
                .append((String)view.escapeText(ctx, value))
                .append("\"");

    return null;

        }
    
  Object[] ctx;
  Object[] buffer;
    
}
