/*
 * Small struct that the form keeps for each field, exposing only errors and read. errors is
 * fetched from the source field on every get, so it reflects the field's latest read. read is a
 * function that looks up the source's read when it is called.
 */
package org.syvolio.mvc;

import yeti.lang.AStruct;
import yeti.lang.Struct;

final class form$createField$$$formEntry
extends AStruct {

  Struct source;
  Object read;
  public form$createField$$$formEntry() {
    super(form.errorNames, form.errorFlags);
  }

  public Object get(String name) {
    if (name == "errors") {
      return get(0);
    }
    if (name == "read") {
      return this.read;
    }
    throw rethrow(new NoSuchFieldException(name));
  }

  public Object get(int index) {
    switch(index) {
      case 0: {
        return this.source.get("errors");
      }
      case 1: return this.read;
      default: return null;
    }

  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
