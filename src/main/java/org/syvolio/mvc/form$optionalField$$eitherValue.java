/*
 * Narrows a list field's outcome to one optional value. Left errors pass through unchanged, and
 * Right values become Right of Some holding the first value, or of none when the list is empty.
 */
package org.syvolio.mvc;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.std;

final class form$optionalField$$eitherValue
extends Fun {

  Struct source;
  public final Object apply(Object unused) {
    Tag tag = (Tag) ((Fun) source.get("eitherValue")).apply(null);
    String name = tag.name;
    if (name == "Left") {
      return new Tag(tag.value, "Left");
    }
    if (name == "Right") {
      // first value as Some, or none when there is no value
      Object right = tag.value;
      return new Tag(((Fun) org.syvolio.std.maybeHead.__.apply(std.none, form.someTag)).apply(right), "Right");
    }
    return Core.badMatch(tag);
  }

}
