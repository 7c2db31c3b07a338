/*
 * Struct view over a created field that captures each of the field's entries once, as an object
 * and index pair, and decodes that pair on every read. This lets a read return the captured value
 * directly or fetch the current one from the struct it points at. value calls eitherValue and
 * either returns the values or throws the first error as a MessageException. Entry indexes follow
 * form.listFieldNames, which is fieldNames with eitherValue and value placed in sorted order.
 */
package org.syvolio.mvc;

import org.syvolio.Message;
import org.syvolio.MessageException;

import yeti.lang.AList;
import yeti.lang.AStruct;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Tag;

// Field view that delegates to the created field and adds eitherValue and value.
final class form$listField$$$listView
extends AStruct {

  /**
   * The created field; set sends value to it as values.
   */
  Struct source;
  /**
   * Same function as eitherValue, typed as Fun so that value can call it.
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
   * Each index pairs with the captured object of the same entry: a negative index means the object
   * is the entry's value, and otherwise the entry is read from that object as a struct at this
   * index.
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
  public form$listField$$$listView(Struct source) {
    super(form.listFieldNames, null);
    int[] index = new int[1];
    // fields walks form.fieldNames from its last entry down, while i walks the source's entries
    // from its last down. Both lists are in the same sorted order, so a single backward pass finds
    // every match and skips source names that are not field names.
    int fields = 10;
    int i = source.count();
    do {
      i--;
      // Identity comparison relies on both name tables being interned string literals.
      if (source.name(i) == form.fieldNames[fields]) {
        // ref fills index[0]; the object and index pair is stored as given and decoded by get.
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
        // After a match the next lower field name is sought; once all eleven have been found the
        // constructor returns early.
        fields--;
        if (fields < 0) {
          return;
        }
      }
    } while (i > 0);
  }

  public Object get(String name) {
    Object obj;
    int index;
    // Each stored entry is returned directly when its index is negative, or otherwise read from
    // its holder struct after the chain.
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
    else if (name == "displayStrings") {
      obj = this.displayStrings;
      index = this.displayStringsIndex;
      if (index < 0) {
        return obj;
      }
    }
    else if (name == "eitherValue") {
      // eitherValue is returned as the function itself, not its result.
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
      // Index 11 is value in listFieldNames, and it evaluates eitherValue on every access.
      return get(11);
    }
    else if (name == "values") {
      obj = this.values;
      index = this.valuesIndex;
      if (index < 0) {
        return obj;
      }
    }
    else {
      // Unknown names raise NoSuchFieldException through rethrow.
      throw rethrow(new NoSuchFieldException(name));
    }
    // Reached only for stored entries whose index is zero or more.
    return ((Struct) obj).get(index);
  }

  /**
   * Reports an entry as an object and index pair, in the same form the constructor consumes, so
   * another view can be built over this one.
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
      case 2: {
        index[offset] = this.displayStringsIndex;
        return this.displayStrings;
      }
      case 3: {
        // eitherValue is handed out as a plain value with index -1.
        index[offset] = -1;
        return get(fields);
      }
      case 4: {
        index[offset] = this.errorsIndex;
        return this.errors;
      }
      case 5: {
        index[offset] = this.maxValuesIndex;
        return this.maxValues;
      }
      case 6: {
        index[offset] = this.minValuesIndex;
        return this.minValues;
      }
      case 7: {
        index[offset] = this.nameIndex;
        return this.name;
      }
      case 8: {
        index[offset] = this.readIndex;
        return this.read;
      }
      case 9: {
        index[offset] = this.toStringIndex;
        return this.toString;
      }
      case 10: {
        index[offset] = this.unprefixedNameIndex;
        return this.unprefixedName;
      }
      case 11: {
        // value is computed, so this view itself is returned with index 11, and a caller reading
        // the pair comes back through get(11).
        index[offset] = fields;
        return this;
      }
      case 12: {
        index[offset] = this.valuesIndex;
        return this.values;
      }
      default: return null;
    }

  }

  public void set(String name, Object value) {
    // displayStrings, errors and values are passed under their own name to the captured holder
    // object.
    if (name == "displayStrings") {
      ((Struct) this.displayStrings).set(name, value);
      return;
    }
    if (name == "errors") {
      ((Struct) this.errors).set(name, value);
      return;
    }
    if (name == "value") {
      // Setting value stores the whole list as the source's values, which on the created field
      // also rebuilds displayStrings.
      this.source.set("values", value);
      return;
    }
    if (name == "values") {
      ((Struct) this.values).set(name, value);
      return;
    }
  }

  /**
   * Cases follow listFieldNames order; stored entries are decoded from their object and index
   * pair.
   */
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
        Object obj = this.displayStrings;
        int index = this.displayStringsIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 3: {
        // Returns the eitherValue function, not a tag.
        return this.eitherValue;
      }
      case 4: {
        Object obj = this.errors;
        int index = this.errorsIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 5: {
        Object obj = this.maxValues;
        int index = this.maxValuesIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 6: {
        Object obj = this.minValues;
        int index = this.minValuesIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 7: {
        Object obj = this.name;
        int index = this.nameIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 8: {
        Object obj = this.read;
        int index = this.readIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 9: {
        Object obj = this.toString;
        int index = this.toStringIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 10: {
        Object obj = this.unprefixedName;
        int index = this.unprefixedNameIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      case 11: {
        // the value, or the first error thrown as a MessageException
        Tag tag = (Tag) this.eitherFn.apply(null);
        String name = tag.name;
        if (name == "Left") {
          Object messages = tag.value;
          // Left is chosen only when errors is non-empty, so first() has an element to throw.
          throw new MessageException((Message) ((AList) messages).first());
        }
        if (name == "Right") {
          // Right carries the values list, which is empty when no parameter was sent and minValues
          // allowed none.
          return tag.value;
        }
        // Any other tag name goes to Core.badMatch.
        return Core.badMatch(tag);
      }
      case 12: {
        Object obj = this.values;
        int index = this.valuesIndex;
        if (index < 0) {
          return obj;
        }
        return ((Struct) obj).get(index);
      }
      // Out-of-range indexes give null.
      default: return null;
    }

  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
