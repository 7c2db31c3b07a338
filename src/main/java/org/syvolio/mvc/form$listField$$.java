/*
 * Final step of listField: creates the underlying field through the factory using the stored
 * limits, form and name, then wraps it in a list view whose eitherValue reads that field.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Num;
import yeti.lang.Struct;

final class form$listField$$
extends Fun2 {

  String name;
  Struct formStruct;
  Num maxValues;
  Num minValues;
  Fun factory;

  public final Object apply(Object converter, Object toStringFun) {
    Fun create = (Fun) ((Fun) this.factory.apply(this.minValues, this.maxValues)).apply(this.formStruct, this.name);
    Struct field = (Struct) create.apply(converter, toStringFun);
    form$listField$$$eitherValue eitherValue = new form$listField$$$eitherValue();
    // The view is built after the field exists, because its constructor captures the field's
    // entries.
    form$listField$$$listView result = new form$listField$$$listView(field);
    eitherValue.source = field;
    result.eitherValue = eitherValue;
    result.source = field;
    result.eitherFn = ((Fun) eitherValue);
    return result;
  }

}
