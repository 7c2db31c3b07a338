/*
 * Struct view over a list field that exposes a single optional value. value gives Some of the
 * first converted value or none, and displayString gives the first display string or "". Like the
 * list view, it captures each entry of its source once as an object and index pair and decodes
 * that pair on each read, and its own ref reports entries the same way. Entry indexes follow
 * form.displayFieldNames. Setting value or displayString writes a list of at most one element back
 * to the source.
 */
package org.syvolio.mvc;

import org.syvolio.Message;
import org.syvolio.MessageException;

import yeti.lang.AList;
import yeti.lang.AStruct;
import yeti.lang.Coll;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.std$catSome;

// Single-value field view over a list field.
final class form$optionalField$$optionalView
extends AStruct {

  /**
   * The wrapped list view; displayString reads it, and the value and displayString setters write
   * to it.
   */
  Struct source;
  /**
   * The optional eitherValue function that value calls.
   */
  Fun eitherFn;
  Object eitherValue;
  private Object name;
  private Object minValues;
  private Object maxValues;
  private Object clear;
  private Object converter;
  private Object errors;
  private Object values;
  private Object displayStrings;
  private Object read;
  private Object toString;
  private Object unprefixedName;
  /**
   * Index paired with each captured object: negative means the object is the entry itself, and
   * otherwise the entry is read from that object as a struct at this index.
   */
  private int nameIndex;
  private int minValuesIndex;
  private int maxValuesIndex;
  private int clearIndex;
  private int converterIndex;
  private int errorsIndex;
  private int valuesIndex;
  private int displayStringsIndex;
  private int readIndex;
  private int toStringIndex;
  private int unprefixedNameIndex;
  public form$optionalField$$optionalView(Struct source) {
    super(form.displayFieldNames, null);
    int[] index = new int[1];
    // Backward merge over the source's names and form.fieldNames. With a list view as the source,
    // the first name checked is values at 12, which matches fieldNames[10]; value at 11 and later
    // eitherValue match nothing and are skipped.
    int fields = 10;
    int i = source.count();
    do {
      i--;
      if (source.name(i) == form.fieldNames[fields]) {
        // For ordinary entries the list view's ref passes on its own captured pair, so this view
        // reads from the same holders it does.
        Object value = source.ref(i, index, 0);
        int id = index[0];
        switch (fields) {
          case 0: {
            this.clearIndex = id;
            this.clear = value;
            break;
          }
          case 1: {
            this.converterIndex = id;
            this.converter = value;
            break;
          }
          case 2: {
            this.displayStringsIndex = id;
            this.displayStrings = value;
            break;
          }
          case 3: {
            this.errorsIndex = id;
            this.errors = value;
            break;
          }
          case 4: {
            this.maxValuesIndex = id;
            this.maxValues = value;
            break;
          }
          case 5: {
            this.minValuesIndex = id;
            this.minValues = value;
            break;
          }
          case 6: {
            this.nameIndex = id;
            this.name = value;
            break;
          }
          case 7: {
            this.readIndex = id;
            this.read = value;
            break;
          }
          case 8: {
            this.toStringIndex = id;
            this.toString = value;
            break;
          }
          case 9: {
            this.unprefixedNameIndex = id;
            this.unprefixedName = value;
            break;
          }
          case 10: {
            this.valuesIndex = id;
            this.values = value;
            break;
          }
          default: {
          }
        }
        fields--;
        // All eleven field names have been found, so the remaining source names are not scanned.
        if (fields < 0) {
          return;
        }
      }
    } while (i > 0);
  }

  public Object get(String name) {
    Object obj;
    int index;
    if (name == "clear") {
      obj = this.clear;
      index = this.clearIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "converter") {
      obj = this.converter;
      index = this.converterIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "displayString") {
      // displayString is computed from the source on each access, through index 2.
      return get(2);
    }
    else if (name == "displayStrings") {
      obj = this.displayStrings;
      index = this.displayStringsIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "eitherValue") {
      // Returns the optional eitherValue function itself.
      return this.eitherValue;
    }
    else if (name == "errors") {
      obj = this.errors;
      index = this.errorsIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "maxValues") {
      obj = this.maxValues;
      index = this.maxValuesIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "minValues") {
      obj = this.minValues;
      index = this.minValuesIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "name") {
      obj = this.name;
      index = this.nameIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "read") {
      obj = this.read;
      index = this.readIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "toString") {
      obj = this.toString;
      index = this.toStringIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "unprefixedName") {
      obj = this.unprefixedName;
      index = this.unprefixedNameIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "value") {
      // Index 12 is value in displayFieldNames.
      return get(12);
    }
    else if (name == "values") {
      obj = this.values;
      index = this.valuesIndex;
      if (index < 0) {
        return obj;
      }
    }
    else {
      // Unknown names become NoSuchFieldException through rethrow.
      throw rethrow(new NoSuchFieldException(name));
    }
    return ((Struct) obj).get(index);
  }

  /**
   * Gives entries as object and index pairs so another view can capture this one, with computed
   * entries pointing back at this view.
   */
  public Object ref(int fields, int[] index, int offset) {
    switch (fields) {
      case 0: {
        index[offset] = this.clearIndex;
        return this.clear;
      }
      case 1: {
        index[offset] = this.converterIndex;
        return this.converter;
      }
      case 2:
      case 12: {
        // displayString and value are computed, so this view is returned with the entry's own
        // index, 2 or 12, and reading the pair goes back through get.
        index[offset] = fields;
        return this;
      }
      case 3: {
        index[offset] = this.displayStringsIndex;
        return this.displayStrings;
      }
      case 4: {
        // eitherValue is handed out directly with index -1.
        index[offset] = -1;
        return get(fields);
      }
      case 5: {
        index[offset] = this.errorsIndex;
        return this.errors;
      }
      case 6: {
        index[offset] = this.maxValuesIndex;
        return this.maxValues;
      }
      case 7: {
        index[offset] = this.minValuesIndex;
        return this.minValues;
      }
      case 8: {
        index[offset] = this.nameIndex;
        return this.name;
      }
      case 9: {
        index[offset] = this.readIndex;
        return this.read;
      }
      case 10: {
        index[offset] = this.toStringIndex;
        return this.toString;
      }
      case 11: {
        index[offset] = this.unprefixedNameIndex;
        return this.unprefixedName;
      }
      case 13: {
        index[offset] = this.valuesIndex;
        return this.values;
      }
      default: return null;
    }

  }

  public void set(String name, Object value) {
    if (name == "displayString") {
      // Setting displayString replaces the source's displayStrings with a one-element list.
      this.source.set("displayStrings", new LList(value, null));
      return;
    }
    // displayStrings, errors and values are forwarded under their own name to the captured holder.
    if (name == "displayStrings") {
      ((Struct) this.displayStrings).set(name, value);
      return;
    }
    if (name == "errors") {
      ((Struct) this.errors).set(name, value);
      return;
    }
    if (name == "value") {
      // catSome keeps the contents of a Some and drops a none, so setting Some x stores [x] and
      // setting none stores an empty list.
      this.source.set("values", std$catSome.__.apply(new LList(value, null)));
      return;
    }
    if (name == "values") {
      ((Struct) this.values).set(name, value);
      return;
    }
  }

  public Object get(int field) {
    switch(field) {
      case 0: {
        Object obj = this.clear;
        int index = this.clearIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 1: {
        Object obj = this.converter;
        int index = this.converterIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 2: {
        // first display string, or "" when there is none
        Object displayStrings = this.source.get("displayStrings");
        // Reads the source's current displayStrings, so a later read or set shows through.
        if (displayStrings != null && !((Coll) displayStrings).isEmpty()) {
          return ((AList) this.source.get("displayStrings")).first();
        } else {
          return "";
        }
      }
      case 3: {
        Object obj = this.displayStrings;
        int index = this.displayStringsIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 4: {
        // Returns the function, not its tag.
        return this.eitherValue;
      }
      case 5: {
        Object obj = this.errors;
        int index = this.errorsIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 6: {
        Object obj = this.maxValues;
        int index = this.maxValuesIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 7: {
        Object obj = this.minValues;
        int index = this.minValuesIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 8: {
        Object obj = this.name;
        int index = this.nameIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 9: {
        Object obj = this.read;
        int index = this.readIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 10: {
        Object obj = this.toString;
        int index = this.toStringIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 11: {
        Object obj = this.unprefixedName;
        int index = this.unprefixedNameIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 12: {
        // the value, or the first error thrown as a MessageException
        Tag tag = (Tag) this.eitherFn.apply(null);
        String name = tag.name;
        if (name == "Left") {
          Object messages = tag.value;
          // Left comes only from a non-empty errors list, so first() has an element, and the first
          // message is the one thrown.
          throw new MessageException((Message) ((AList) messages).first());
        }
        if (name == "Right") {
          // Right holds Some of the first value, or none.
          return tag.value;
        }
        // Other tag names go to Core.badMatch.
        return Core.badMatch(tag);
      }
      case 13: {
        Object obj = this.values;
        int index = this.valuesIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      // Indexes above 13 give null.
      default: return null;
    }

  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
