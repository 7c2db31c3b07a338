/*
 * First step of the curried cacheForSeconds: it takes seconds and mustRevalidate and returns a
 * view$cacheForSeconds$ that waits for the per-request argument.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Num;

final class view$cacheForSeconds
    extends Fun2 {

public final Object apply(Object seconds, Object mustRevalidate) {
    view$cacheForSeconds$ val = new view$cacheForSeconds$();

    val.responseFun = responseFun;
    val.seconds = (Num) seconds;
    val.mustRevalidate = mustRevalidate;
    return val;
      }

Fun responseFun;
  
}
