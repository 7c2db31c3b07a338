/*
 * Second step of the createField chain: takes the form and the unprefixed field name and returns
 * the step that awaits the converter and toString function, carrying the context and value limits
 * along.
 */
package org.syvolio.mvc;

import yeti.lang.Fun2;
import yeti.lang.Num;
import yeti.lang.Struct;

final class form$createField$
extends Fun2 {

  Struct context;
  Num maxValues;
  Num minValues;
  public final Object apply(Object formStruct, Object unprefixedName) {
    form$createField$$ result = new form$createField$$();
    result.context = this.context;
    result.maxValues = this.maxValues;
    result.minValues = this.minValues;
    result.unprefixedName = ((String) unprefixedName);
    result.formStruct = ((Struct) formStruct);
    return result;
  }

}
