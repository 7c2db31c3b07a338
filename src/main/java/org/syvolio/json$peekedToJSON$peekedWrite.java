package org.syvolio;

import org.codehaus.jackson.JsonGenerator;

import yeti.lang.AIter;
import yeti.lang.AList;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.TagCon;
import yeti.lang.std$failWith;
import yeti.lang.std$forHash;
import yeti.lang.std$string;

/**
 * Writes a peeked value tree to the generator, recursing into list items, hash values, struct
 * fields and variant payloads. Deep nesting uses stack depth in proportion.
 */
final class json$peekedToJSON$peekedWrite extends Fun {
    JsonGenerator jsonGenerator;


    public final Object apply(Object pc1) {
        try {
            JsonGenerator j0;

            j0 = jsonGenerator;
            Object current = pc1;

            // Some and Unpeeked variants are unwrapped and written in the next round
            while (true) {

                Tag std_Tag = (Tag) current;
                String name;
                Object value;
                name = std_Tag.name;
                value = std_Tag.value;

                // Tag names are compared with ==, so a branch matches only when the name is the same
                // interned string as the literal.
                if (name == "Number") {
                    // Passing the number's text to writeNumber emits it as a raw number literal.
                    String string_symbol_4_2_1 = (String) std$string.__.apply(value);
                    if (string_symbol_4_2_1 == Core.UNDEF_STR) {
                        string_symbol_4_2_1 = null;
                    }
                    j0.writeNumber(string_symbol_4_2_1);
                    return null;
                } else if (name == "String") {
                    String string_symbol_5_3_2 = (String) std$string.__.apply(value);
                    if (string_symbol_5_3_2 == Core.UNDEF_STR) {
                        string_symbol_5_3_2 = null;
                    }
                    j0.writeString(string_symbol_5_3_2);
                    return null;
                } else if (name == "Boolean") {
                    Object match2_ = value;
                    Boolean true_symbol_1_4_3_ = Boolean.TRUE;

                    // Only the Boolean.TRUE instance writes true. Any other object, including a
                    // separate Boolean true, writes false.
                    j0.writeBoolean(match2_ == true_symbol_1_4_3_);
                    return null;
                } else if (name == "List") {
                    AIter peekableList4_ = (AList) value;
                    j0.writeStartArray();

                    // A null or empty list writes []. The loop stops when next() returns null.
                    if (peekableList4_ != null && !((AList) peekableList4_).isEmpty()) {
                        do {
                            Object item_4_5 = peekableList4_.first();
                            this.apply(item_4_5);
                            peekableList4_ = peekableList4_.next();
                        } while (peekableList4_ != null);
                    }

                    j0.writeEndArray();
                    return null;
                } else if (name == "Hash") {
                    Object map_5_6 = value;

                    j0.writeStartObject();

                    // Member order follows forHash's iteration order.
                    json$peekedToJSON$peekedWrite$ entryWriter = new json$peekedToJSON$peekedWrite$();
                    entryWriter.writer = this;
                    entryWriter.jsonGenerator = jsonGenerator;
                    std$forHash.__.apply(map_5_6, entryWriter);
                    j0.writeEndObject();
                    return null;
                } else if (name == "Struct") {
                    // A peeked struct carries its field names in fields, and in value a function from
                    // a field name to that field's value.
                    Object values_6_7 = ((Struct) value).get("fields");
                    Object value_6_7 = ((Struct) value).get("value");

                    j0.writeStartObject();

                    AIter peekableList13_ = (AList) values_6_7;
                    if (peekableList13_ != null && !((AList) peekableList13_).isEmpty()) {
                        do {
                            Object item_6_14 = peekableList13_.first();
                            String string_symbol_7_16_ = String.valueOf(item_6_14);
                            if (string_symbol_7_16_ == Core.UNDEF_STR) {
                                string_symbol_7_16_ = null;
                            }
                            j0.writeFieldName(string_symbol_7_16_);

                            this.apply(((Fun) value_6_7).apply(item_6_14));
                            peekableList13_ = peekableList13_.next();
                        } while (peekableList13_ != null);
                    }

                    j0.writeEndObject();
                    return null;
                } else if ((name == "Variant") && ((Struct) value).get("tag").equals("None")) {
                    j0.writeNull();
                    return null;
                } else if ((name == "Variant") && ((Struct) value).get("tag").equals("Some")) {
                    current = ((Struct) value).get("value");
                    continue;
                } else if ((name == "Variant") && ((Struct) value).get("tag").equals("Unpeeked")) {
                    current = ((Struct) value).get("value");
                    continue;
                } else if (name == "Variant") {
                    Object tag_7_13 = ((Struct) value).get("tag");
                    Object value_7_13 = ((Struct) value).get("value");
                    j0.writeStartObject();

                    j0.writeFieldName("variant");

                    String string_symbol_8_15_ = (String) tag_7_13;
                    if (string_symbol_8_15_ == Core.UNDEF_STR) {
                        string_symbol_8_15_ = null;
                    }
                    j0.writeString(string_symbol_8_15_);

                    j0.writeFieldName("value");

                    this.apply(value_7_13);

                    j0.writeEndObject();
                    return null;
                } else if (name == "Object") {
                    Object value_16_17 = value;

                    // Tag constructors, functions and other opaque objects have no JSON form. Every
                    // branch ends in failWith.
                    Object hoist_84 =
                        (value_16_17 instanceof TagCon) ?
                        std$failWith.__.apply(Core.concat(new String[]{"Can not write TagConstructor ", String.valueOf(value_16_17)})) :
                        ((value_16_17 instanceof Fun) ?
                        std$failWith.__.apply(Core.concat(new String[]{"Can not write Function ", String.valueOf(value_16_17)})) :
                        std$failWith.__.apply(Core.concat(new String[]{"Can not write ", String.valueOf(current)})));
                    return hoist_84;
                } else {
                    // Any tag name not handled above is a match failure.
                    return Core.badMatch(std_Tag);
                }
            }
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
