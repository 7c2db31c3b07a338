/*
 * Middle step of listField: binds the form and field name to the stored limits and factory, and
 * returns the step that takes the converter and toString function.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Num;
import yeti.lang.Struct;

final class form$listField$
extends Fun2 {

  Num maxValues;
  Num minValues;
  Fun factory;
  public final Object apply(Object formStruct, Object name) {
    form$listField$$ result = new form$listField$$();
    result.name = ((String) name);
    result.formStruct = ((Struct) formStruct);
    result.maxValues = this.maxValues;
    result.minValues = this.minValues;
    result.factory = this.factory;
    return result;
  }

}
