/*
 * Reports a list field's outcome as a tag: Left with its errors when there are any, and otherwise
 * Right with its values list.
 */
package org.syvolio.mvc;

import yeti.lang.Coll;
import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Tag;

final class form$listField$$$eitherValue
extends Fun {

  Struct source;
  public final Object apply(Object unused) {
    Object errors = source.get("errors");
    if (errors != null && !((Coll) errors).isEmpty()) {
      return new Tag(source.get("errors"), "Left");
    } else {
      return new Tag(source.get("values"), "Right");
    }
  }

}
