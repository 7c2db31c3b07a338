/*
 * Final step of requiredField: builds a list field with minimum IntNum._1 and maximum IntNum.__1
 * through the factory, and wraps it in a required view whose eitherValue reports either a no-value
 * error or the first value.
 */
package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.Struct;

final class form$requiredField$
extends Fun2 {

  String name;
  Struct formStruct;
  Fun factory;
  public final Object apply(Object converter, Object toStringFun) {
    Fun create = (Fun) ((Fun) this.factory.apply(IntNum._1, IntNum.__1)).apply(this.formStruct, this.name);
    Struct field = (Struct) create.apply(converter, toStringFun);
    form$requiredField$$eitherValue eitherValue = new form$requiredField$$eitherValue();
    // The field is built first because the view's constructor captures its entries.
    form$requiredField$$requiredView result = new form$requiredField$$requiredView(field);
    eitherValue.source = field;
    result.eitherValue = eitherValue;
    result.source = field;
    result.eitherFn = ((Fun) eitherValue);
    return result;
  }

}
