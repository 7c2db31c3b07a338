/*
 * Reads one field from the current servlet request. It clears the field, fetches the parameter's
 * values and converts each one, recording values, display strings and errors on the field and in
 * the shared value holder. Conversion failures and count checks both add messages to errors. Any
 * error at all leaves the field with no values.
 */
package org.syvolio.mvc;

import javax.servlet.http.HttpServletRequest;

import org.syvolio.Message;
import org.syvolio.std;

import yeti.lang.AList;
import yeti.lang.Coll;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.MList;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.std$length;
import yeti.lang.std$map$z;
import yeti.lang.std$reverse;
import yeti.lang.std$wrapArray;

final class form$createField$$$read
extends Fun {

  Num maxValues;
  Num minValues;
  Fun converter;
  Object[] valuesHolder;
  form$createField$$$field target;
  Struct context;
  Fun clear;
  public final Object apply(Object request) {
    // Starting from a cleared field means nothing from an earlier request survives, whichever
    // branch runs below.
    this.clear.apply(null);
    // The handler module's request function turns the argument into the HttpServletRequest.
    Fun requestOf = (Fun) this.context.get("request");
    Object servletRequest = requestOf.apply(request);
    String name = (String) this.target.name;
    // An undefined name is passed on as null instead of the marker string.
    if (name == Core.UNDEF_STR) {
      name = null;
    }
    // getParameterValues returns null when the parameter is absent, which takes the else branch
    // below.
    String[] values = ((HttpServletRequest) servletRequest).getParameterValues(name);
    if (values != null) {
      Object realValues = std$wrapArray.__.apply(values != null ? new MList(values) : new MList());
      // A parameter that is present but has no values is treated like an absent one.
      if (realValues == null || ((Coll) realValues).isEmpty()) {
        this.target.displayStrings = null;
        this.valuesHolder[0] = null;
        this.target.errors = null;
      }
      else {
        Fun mapStrict = std$map$z.__;
        Fun stringOf = form$createField$$$read$.__;
        Fun wrapArray = std$wrapArray.__;
        Object[] valueArray = (Object[]) values;
        // Display strings are built strictly from the raw strings before any conversion, with null
        // ones becoming "", so they keep the user's input even when conversion fails.
        AList displayStrings = (AList) mapStrict.apply(stringOf, wrapArray.apply(valueArray != null ? new MList(valueArray) : new MList()));
        this.target.displayStrings = displayStrings;
        Fun maybeValid = std.maybeValid.__;
        form$createField$$$read$onError onError = new form$createField$$$read$onError();
        onError.target = this.target;
        form$createField$$$read$onValue onValue = new form$createField$$$read$onValue();
        onValue.valuesHolder = this.valuesHolder;
        // maybeValid combines onError, onValue and the converter into the function run on each
        // display string; results reach the field only through the two callbacks, since forEach
        // discards return values.
        Object validate = ((Fun) maybeValid.apply(onError, onValue)).apply(this.converter);
        if (displayStrings != null) {
          displayStrings.forEach(validate);
        }
        // values and errors were collected by prepending
        this.target.errors = std$reverse.__.apply(this.target.errors);
        this.valuesHolder[0] = std$reverse.__.apply(this.valuesHolder[0]);
      }
    }
    else {
      this.target.displayStrings = null;
      this.valuesHolder[0] = null;
      this.target.errors = null;
    }
    // The count check runs on the converted values, so a failed conversion also lowers the count.
    // For example, minValues 1 with no parameter gives length 0 and adds a fewvalues message with
    // the arguments 1 and 0.
    if (((Comparable) std$length.__.apply(this.valuesHolder[0])).compareTo(this.minValues) < 0) {
      Fun fewValues = (Fun) std.message.__.apply("fewvalues", "Not enough values: must be at least %1$s but where %2$s");
      // The message arguments are the limit and then the actual count, filling %1$s and %2$s.
      Message message = (Message) fewValues.apply(new LList(std.obj.__.apply(this.minValues), new LList(std.obj.__.apply(std$length.__.apply(this.valuesHolder[0])), null)));
      // Count messages are prepended after the lists were reversed, so they come before any
      // conversion errors.
      this.target.errors = new LList(message, (AList) this.target.errors);
    }
    // a maxValues of -1 means no upper limit
    if (this.maxValues.rCompare(-1L) < 0
        && ((Comparable) std$length.__.apply(this.valuesHolder[0])).compareTo(this.maxValues) > 0) {
      Fun manyValues = (Fun) std.message.__.apply("manyvalues", "Too many values: must be maximal %1$s but where %2$s");
      Message message = (Message) manyValues.apply(new LList(std.obj.__.apply(this.maxValues), new LList(std.obj.__.apply(std$length.__.apply(this.valuesHolder[0])), null)));
      this.target.errors = new LList(message, (AList) this.target.errors);
    }
    // With any error the values are dropped, so after read a field never holds values and errors
    // together. For example, input "3","x" where "x" fails to convert first yields values [3] and
    // one error, and then the values are removed.
    if (this.target.errors != null && !((Coll) this.target.errors).isEmpty()) {
      this.valuesHolder[0] = null;
    }
    return null;
  }

}
