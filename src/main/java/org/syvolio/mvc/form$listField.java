/*
 * First step of listField: takes the minimum and maximum value counts and returns the next step
 * bound to the factory.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Num;

final class form$listField
extends Fun2 {

  Fun factory;
  public final Object apply(Object minValues, Object maxValues) {
    form$listField$ result = new form$listField$();
    result.maxValues = ((Num) maxValues);
    result.minValues = ((Num) minValues);
    result.factory = this.factory;
    return result;
  }

}
