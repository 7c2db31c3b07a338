/*
 * Final step of optionalField: builds a list field through the factory and wraps it in an optional
 * view whose eitherValue narrows the list field's outcome to one optional value.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.Struct;

final class form$optionalField$
extends Fun2 {

  String name;
  Struct formStruct;
  Fun factory;
  public final Object apply(Object converter, Object toStringFun) {
    // At most one value: min 0 and max 1.
    Fun create = (Fun) ((Fun) this.factory.apply(IntNum._0, IntNum._1)).apply(this.formStruct, this.name);
    Struct field = (Struct) create.apply(converter, toStringFun);
    form$optionalField$$eitherValue eitherValue = new form$optionalField$$eitherValue();
    // The view's constructor captures the list field's entries, so the field has to be built
    // first.
    form$optionalField$$optionalView result = new form$optionalField$$optionalView(field);
    eitherValue.source = field;
    result.eitherValue = eitherValue;
    result.source = field;
    result.eitherFn = ((Fun) eitherValue);
    return result;
  }

}
