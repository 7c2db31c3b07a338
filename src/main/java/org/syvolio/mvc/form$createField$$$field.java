/*
 * Struct holding one form field's state and functions, with entries available by name or by index
 * in the order of form.fieldNames. The values entry has no field of its own: it lives in
 * valuesHolder[0], the one-element array shared with this field's clear and read functions, so
 * whatever they store shows through get at once. Setting values also rebuilds displayStrings
 * through self. Setting displayStrings or errors stores the value directly, and set ignores every
 * other name.
 */
package org.syvolio.mvc;

import org.syvolio.std;

import yeti.lang.AStruct;
import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.std$map;

final class form$createField$$$field
extends AStruct {

  /**
   * Function mapped over new values to rebuild displayStrings; the field builder sets it to the
   * field's toString function.
   */
  Fun mapper;
  /**
   * This same struct typed as Struct, through which set re-enters itself to store the rebuilt
   * displayStrings.
   */
  Struct self;
  Object[] valuesHolder;
  Object clear;
  Object converter;
  Object displayStrings;
  Object errors;
  Object maxValues;
  Object minValues;
  Object name;
  Object read;
  Object toString;
  Object unprefixedName;
  public form$createField$$$field() {
    // Shares the field name and flag tables; the true flags sit on displayStrings, errors and
    // values, the only names that set handles.
    super(form.fieldNames, form.fieldFlags);
  }

  public Object get(String name) {
    // Names are compared by identity, which works because Java interns string literals; a name
    // built at run time with the same text would not match and would end in NoSuchFieldException.
    if (name == "clear") {
      return this.clear;
    }
    if (name == "converter") {
      return this.converter;
    }
    if (name == "displayStrings") {
      return this.displayStrings;
    }
    if (name == "errors") {
      return this.errors;
    }
    if (name == "maxValues") {
      return this.maxValues;
    }
    if (name == "minValues") {
      return this.minValues;
    }
    if (name == "name") {
      return this.name;
    }
    if (name == "read") {
      return this.read;
    }
    if (name == "toString") {
      return this.toString;
    }
    if (name == "unprefixedName") {
      return this.unprefixedName;
    }
    if (name == "values") {
      // Index 10 is values in form.fieldNames.
      return get(10);
    }
    // NoSuchFieldException is checked, so rethrow raises it without a throws clause.
    throw rethrow(new NoSuchFieldException(name));
  }

  public void set(String name, Object value) {
    if (name == "displayStrings") {
      this.displayStrings = value;
      return;
    }
    if (name == "errors") {
      this.errors = value;
      return;
    }
    if (name == "values") {
      // setting the values also refreshes their display strings
      this.valuesHolder[0] = value;
      this.self.set("displayStrings", std.$I$g.__.apply(value, std$map.__.apply(this.mapper)));
      return;
    }
  }

  public Object get(int index) {
    switch(index) {
      case 0: return this.clear;
      case 1: return this.converter;
      case 2: return this.displayStrings;
      case 3: return this.errors;
      case 4: return this.maxValues;
      case 5: return this.minValues;
      case 6: return this.name;
      case 7: return this.read;
      case 8: return this.toString;
      case 9: return this.unprefixedName;
      case 10: {
        return this.valuesHolder[0];
      }
      // Indexes outside 0 to 10 give null rather than an error.
      default: return null;
    }

  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
