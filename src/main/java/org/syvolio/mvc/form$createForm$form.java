/*
 * Form struct holding form-level errors, a field name prefix, the list of field entries and a read
 * function. Two entries are computed from errors and fields on every access: formErrors joins all
 * errors, and formErrors? tells whether there are any. Only errors and fields can be replaced
 * through set, and other names are ignored there.
 */
package org.syvolio.mvc;

import yeti.lang.AStruct;
import yeti.lang.Coll;
import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.std$$p$p;
import yeti.lang.std$concatMap;
import yeti.lang.std$fold;

final class form$createForm$form
extends AStruct {

  /**
   * This struct itself; the computed entries read errors and fields through it.
   */
  Struct self;
  Object errors;
  Object fieldPrefix;
  Object fields;
  Object read;
  public form$createForm$form() {
    // Shares the form name and flag tables; the flags are true for errors, fields and the two
    // computed entries.
    super(form.createFormNames, form.createFormFlags);
  }

  public Object get(String name) {
    if (name == "errors") {
      return this.errors;
    }
    if (name == "fieldPrefix") {
      return this.fieldPrefix;
    }
    if (name == "fields") {
      return this.fields;
    }
    if (name == "formErrors") {
      // Indexes 3 and 4 are formErrors and formErrors? in form.createFormNames.
      return get(3);
    }
    if (name == "formErrors?") {
      return get(4);
    }
    if (name == "read") {
      return this.read;
    }
    throw rethrow(new NoSuchFieldException(name));
  }

  public void set(String name, Object value) {
    if (name == "errors") {
      this.errors = value;
      return;
    }
    if (name == "fields") {
      this.fields = value;
      return;
    }
  }

  public Object get(int index) {
    switch(index) {
      case 0: return this.errors;
      case 1: return this.fieldPrefix;
      case 2: return this.fields;
      case 3: {
        // form errors followed by the errors of every field
        Fun append = std$$p$p.__;
        Object formErrors = this.self.get("errors");
        Fun fieldErrors = form$createForm$form$fieldErrors.__;
        Fun concatMap = std$concatMap.__;
        Object fields = this.self.get("fields");
        return append.apply(formErrors, concatMap.apply(fieldErrors, fields));
      }
      case 4: {
        Object r;
        // The form's own errors decide the answer at once; the fields are folded only when the
        // form itself has none.
        Object errors = this.self.get("errors");
        if (errors != null && !((Coll) errors).isEmpty()) {
          r = Boolean.TRUE;
        }
        else {
          // The fold starts from false and uses anyErrors, so a form with no fields and no errors
          // gives false.
          Fun anyFieldErrors = (Fun) std$fold.__.apply(form$createForm$form$anyErrors.__, Boolean.FALSE);
          Object fields = this.self.get("fields");
          r = anyFieldErrors.apply(fields);
        }
        return r;
      }
      case 5: return this.read;
      default: return null;
    }

  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
