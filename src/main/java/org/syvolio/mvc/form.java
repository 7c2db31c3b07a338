/*
 * Module entry point that builds the form library once and caches it. createForm makes a form,
 * createField makes a field with given value limits, and listField, optionalField and
 * requiredField wrap created fields in views. Each field builder is a chain of two-argument
 * functions that takes the limits, then the form and name, then the converter and toString
 * function. The name tables here fix the index order used by the structs and views, and they must
 * keep the same relative order because the views match them in one backward pass.
 */
package org.syvolio.mvc;

import org.syvolio.validation;

import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Struct6;
import yeti.lang.TagCon;
import yeti.lang.std;
import yeti.lang.std$array;

public class form {

  /**
   * Module value returned by every eval after the first.
   */
  private static Object cached;
  private static boolean evaluated = false;

  /**
   * Names of the form struct's entries; their positions match form$createForm$form.get(int).
   */
  static final String[] createFormNames = new String[] {
      "errors",
      "fieldPrefix",
      "fields",
      "formErrors",
      "formErrors?",
      "read"
  };
  static final boolean[] createFormFlags = new boolean[] {
      true,
      false,
      true,
      true,
      true,
      false
  };
  /**
   * Entry names of a created field; index 10 is values, and the views' constructors start matching
   * from that end.
   */
  static final String[] fieldNames = new String[] {
      "clear",
      "converter",
      "displayStrings",
      "errors",
      "maxValues",
      "minValues",
      "name",
      "read",
      "toString",
      "unprefixedName",
      "values"
  };
  /**
   * Aligned with fieldNames; true for displayStrings, errors and values.
   */
  static final boolean[] fieldFlags = new boolean[] {
      false,
      false,
      true,
      true,
      false,
      false,
      false,
      false,
      false,
      false,
      true
  };
  /**
   * Names of the per-field entry pushed into a form's fields.
   */
  static final String[] errorNames = new String[] {
      "errors",
      "read"
  };
  static final boolean[] errorFlags = new boolean[] {
      true,
      false
  };
  /**
   * Entry names of a list view: fieldNames plus eitherValue and value in sorted position, for 13
   * indexes.
   */
  static final String[] listFieldNames = new String[] {
      "clear",
      "converter",
      "displayStrings",
      "eitherValue",
      "errors",
      "maxValues",
      "minValues",
      "name",
      "read",
      "toString",
      "unprefixedName",
      "value",
      "values"
  };
  /**
   * Entry names of optional and required views: the list view's names plus displayString, for 14
   * indexes.
   */
  static final String[] displayFieldNames = new String[] {
      "clear",
      "converter",
      "displayString",
      "displayStrings",
      "eitherValue",
      "errors",
      "maxValues",
      "minValues",
      "name",
      "read",
      "toString",
      "unprefixedName",
      "value",
      "values"
  };
  /**
   * Tag constructor for Some, used when an optional field has a first value.
   */
  static final Fun someTag = new TagCon("Some");
  static final String[] exportNames = new String[] {
      "createField",
      "createForm",
      "listField",
      "optionalField",
      "requiredField"
  };
  /**
   * Static shortcuts to the exported builders, filled in by eval and null until it has run.
   */
  static public Fun createField;
  static public Fun optionalField;
  static public Fun listField;
  static public Fun requiredField;
  /**
   * Synchronized so that concurrent first calls build the module only once.
   */
  public static synchronized Object eval() {
    if (evaluated) {
      return cached;
    }
    // Dependencies are evaluated first; the handler module becomes the context from which read
    // gets the servlet request.
    std.eval();
    Struct handlerModule = (Struct) handler.eval();
    Struct validationModule = (Struct) validation.eval();
    form$createField createField = new form$createField();
    createField.context = handlerModule;
    form$listField listField = new form$listField();
    // listField builds on createField, and optional and required fields build on listField with
    // fixed limits.
    listField.factory = createField;
    form$optionalField optionalField = new form$optionalField();
    optionalField.factory = listField;
    form$requiredField requiredField = new form$requiredField();
    requiredField.factory = listField;
    // Slots are filled in exportNames order.
    Struct6 self = new Struct6(exportNames, null);
    self._0 = createField;
    self._1 = createForm.__;
    self._2 = listField;
    self._3 = optionalField;
    self._4 = requiredField;
    form.createField = ((Fun) self.get("createField"));
    form.optionalField = ((Fun) self.get("optionalField"));
    form.listField = ((Fun) self.get("listField"));
    form.requiredField = ((Fun) self.get("requiredField"));
    cached = self;
    // Set only after everything is built, so a failure above leaves the module unevaluated for the
    // next call.
    evaluated = true;
    return self;
  }
  public static final class createForm extends Fun {
    public static final Fun __ = new createForm();

    private createForm() {}

    /**
     * Creates an empty form for the given field prefix; fields register themselves later by
     * pushing onto its fields array, and its read reads them all.
     */
    public final Object apply(Object fieldPrefix) {
      form$createForm$form self = new form$createForm$form();
      self.errors = std$array.__.apply(null);
      self.fieldPrefix = fieldPrefix;
      self.fields = std$array.__.apply(null);
      form$createForm$read read = new form$createForm$read();
      read.owner = self;
      self.read = read;
      self.self = self;
      return self;
    }
  }

}
