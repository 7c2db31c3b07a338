/*
 * First step of optionalField: takes the form and field name and returns the step that awaits the
 * converter and toString function.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;

final class form$optionalField
extends Fun2 {

  Fun factory;
  public final Object apply(Object formStruct, Object name) {
    form$optionalField$ result = new form$optionalField$();
    result.name = ((String) name);
    result.formStruct = ((Struct) formStruct);
    result.factory = this.factory;
    return result;
  }

}
