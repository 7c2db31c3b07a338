/*
 * Gives a required field's outcome as a tag. When the list field has any errors, Left holds a
 * one-message array saying that the field named by unprefixedName has no value, used in place of
 * the field's own errors. Otherwise Right holds the first value of the list.
 */
package org.syvolio.mvc;

import org.syvolio.std;

import yeti.lang.AList;
import yeti.lang.Coll;
import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.std$array;

final class form$requiredField$$eitherValue
extends Fun {

  Struct source;
  public final Object apply(Object unused) {
    Object errors = source.get("errors");
    if (errors != null && !((Coll) errors).isEmpty()) {
      Object messages = 
      std$array.__.apply(new LList(
        ((Fun) std.message.__.apply("novalue", "no value in field %1$s"))
        .apply(new LList(
          std.obj.__.apply(source.get("unprefixedName")), null
        ))
      , null));
      return new Tag(messages, "Left");
    } else {
      return new Tag(((AList) source.get("values")).first(), "Right");
    }
  }

}
