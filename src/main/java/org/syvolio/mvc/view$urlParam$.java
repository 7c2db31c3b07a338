/*
 * Final step of urlParam: appends the name and the URL-encoded value as a query parameter. A url
 * that already contains "?" gets "&", so "/a?x=1", y and "b c" give "/a?x=1&y=b+c". The name is
 * not encoded.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.std$string;

final class view$urlParam$
    extends Fun {

public final Object apply(Object value) {
    
    boolean hasQueryString;
    hasQueryString = url.indexOf("?", 0) > -1;
    final StringBuilder b = new StringBuilder(url);

    if(hasQueryString) {
      b.append("&");
    } else {
      b.append("?");
    }
      
    b.append(name);
    b.append("=");
    b.append((String)encodeFun.apply(value));
    return std$string.__.apply(b);
}

Fun encodeFun;
Object name;
String url;
    
}
