/*
 * Last step of createField. Given a converter and a toString function, it builds a field struct
 * with its clear and read functions and registers the field with the form. The field, clear and
 * read share one valuesHolder array, so a value stored by read or clear is seen through the
 * field's values entry. A form entry exposing the field's errors and read is pushed onto the
 * form's fields list.
 */
package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.std$push;

final class form$createField$$
extends Fun2 {

  Struct context;
  Num maxValues;
  Num minValues;
  String unprefixedName;
  Struct formStruct;

  public final Object apply(Object converter, Object toStringFun) {
    // One-slot holder shared by reference; handing any of the three parts a different array would
    // cut it off from the other two.
    Object[] valuesHolder = new Object[1];
    valuesHolder[0] = null;
    form$createField$$$clear clear = new form$createField$$$clear();
    form$createField$$$field result = new form$createField$$$field();
    clear.target = result;
    clear.valuesHolder = valuesHolder;
    result.clear = clear;
    result.converter = converter;
    result.displayStrings = null;
    result.errors = null;
    result.maxValues = this.maxValues;
    result.minValues = this.minValues;
    // The request parameter name is the form's fieldPrefix followed by the field name; for
    // example, prefix "user." and name "age" give "user.age".
    result.name = Core.concat(new String[] {
      (String) this.formStruct.get("fieldPrefix"),
      this.unprefixedName
    });
    form$createField$$$read read = new form$createField$$$read();
    read.maxValues = this.maxValues;
    read.minValues = this.minValues;
    read.converter = ((Fun) converter);
    read.valuesHolder = valuesHolder;
    read.target = result;
    read.context = this.context;
    read.clear = ((Fun) clear);
    result.read = read;
    result.toString = toStringFun;
    result.unprefixedName = this.unprefixedName;
    // toString doubles as the mapper that rebuilds displayStrings whenever values is set.
    result.mapper = ((Fun) toStringFun);
    result.self = ((Struct) result);
    result.valuesHolder = valuesHolder;
    Struct self = (Struct) result;
    // the form keeps only the errors and read of each field
    form$createField$$$formEntry entry = new form$createField$$$formEntry();
    form$createField$$$currentRead currentRead = new form$createField$$$currentRead();
    currentRead.source = self;
    entry.source = self;
    entry.read = currentRead;
    // Pushes onto the form's fields array in place, so from now on the form's read and error
    // queries include this field.
    std$push.__.apply(this.formStruct.get("fields"), entry);
    return self;
  }

}
