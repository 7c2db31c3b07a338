/*
 * First step of createField: takes the minimum and then the maximum number of values, and returns
 * the next step bound to the handler context.
 */
package org.syvolio.mvc;

import yeti.lang.Fun2;
import yeti.lang.Num;
import yeti.lang.Struct;

final class form$createField
extends Fun2 {

  Struct context;
  public final Object apply(Object minValues, Object maxValues) {
    form$createField$ result = new form$createField$();
    result.context = this.context;
    result.maxValues = ((Num) maxValues);
    result.minValues = ((Num) minValues);
    return result;
  }

}
