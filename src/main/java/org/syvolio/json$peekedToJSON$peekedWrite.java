/*
 * Recursively writes a peeked value, a Tag naming its kind, to one shared JsonGenerator: scalars
 * become JSON scalars, List an array, Hash and Struct an object, None null, and any other variant
 * a variant/value object. Some and Unpeeked wrappers are peeled in a loop instead of recursing.
 * Output order follows call order, since hash entries and nested values all write through the same
 * generator.
 */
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

final class json$peekedToJSON$peekedWrite extends Fun {
    JsonGenerator jsonGenerator;


    /**
     * Each branch that returns normally has written one complete JSON value, which lets the List,
     * Hash, Struct and generic Variant branches nest recursive calls between their brackets.
     */
    public final Object apply(Object peeked) {
        try {
            Object current = peeked;

            // Some and Unpeeked variants are unwrapped and written in the next round
            while (true) {

                // The cast requires each peeked value to be a Tag; anything else throws
                // ClassCastException, which is rethrown unchanged below.
                Tag tag = (Tag) current;
                String name;
                Object value;
                name = tag.name;
                value = tag.value;

                if (name == "Number") {
                    // Numbers are written from their printed text through writeNumber(String), so
                    // that text appears verbatim in the output.
                    String text = (String) std$string.__.apply(value);
                    // Core.UNDEF_STR is passed to Jackson as null, here and at the other text
                    // hand-offs.
                    if (text == Core.UNDEF_STR) {
                        text = null;
                    }
                    jsonGenerator.writeNumber(text);
                    return null;
                } else if (name == "String") {
                    String text = (String) std$string.__.apply(value);
                    if (text == Core.UNDEF_STR) {
                        text = null;
                    }
                    jsonGenerator.writeString(text);
                    return null;
                } else if (name == "Boolean") {
                    // Only the Boolean.TRUE instance is written as true; any other object, even
                    // another Boolean holding true, writes false.
                    jsonGenerator.writeBoolean(value == Boolean.TRUE);
                    return null;
                } else if (name == "List") {
                    AIter items = (AList) value;
                    jsonGenerator.writeStartArray();

                    // A null or empty list writes just []; otherwise the items are written in list
                    // order, each by a recursive call.
                    if (items != null && !((AList) items).isEmpty()) {
                        do {
                            Object item = items.first();
                            this.apply(item);
                            items = items.next();
                        } while (items != null);
                    }

                    jsonGenerator.writeEndArray();
                    return null;
                } else if (name == "Hash") {
                    jsonGenerator.writeStartObject();

                    // The entry writer shares this generator and calls back into this writer for
                    // each value, so every key must be a String, Number or Boolean tag.
                    json$peekedToJSON$peekedWrite$ entryWriter = new json$peekedToJSON$peekedWrite$();
                    entryWriter.writer = this;
                    entryWriter.jsonGenerator = jsonGenerator;
                    std$forHash.__.apply(value, entryWriter);
                    jsonGenerator.writeEndObject();
                    return null;
                } else if (name == "Struct") {
                    // fields lists the member names, and value is a function mapping one name to
                    // that member's peeked value.
                    Object fieldNames = ((Struct) value).get("fields");
                    Object fieldValue = ((Struct) value).get("value");

                    jsonGenerator.writeStartObject();

                    AIter names = (AList) fieldNames;
                    if (names != null && !((AList) names).isEmpty()) {
                        do {
                            Object field = names.first();
                            String text = String.valueOf(field);
                            if (text == Core.UNDEF_STR) {
                                text = null;
                            }
                            jsonGenerator.writeFieldName(text);

                            this.apply(((Fun) fieldValue).apply(field));
                            names = names.next();
                        } while (names != null);
                    }

                    jsonGenerator.writeEndObject();
                    return null;
                } else if ((name == "Variant") && ((Struct) value).get("tag").equals("None")) {
                    jsonGenerator.writeNull();
                    return null;
                } else if ((name == "Variant") && ((Struct) value).get("tag").equals("Some")) {
                    current = ((Struct) value).get("value");
                    continue;
                } else if ((name == "Variant") && ((Struct) value).get("tag").equals("Unpeeked")) {
                    current = ((Struct) value).get("value");
                    continue;
                } else if (name == "Variant") {
                    // A generic variant becomes a two-member object, so Ok with Number 5 is
                    // written as {"variant":"Ok","value":5}.
                    Object variantTag = ((Struct) value).get("tag");
                    Object variantValue = ((Struct) value).get("value");
                    jsonGenerator.writeStartObject();

                    jsonGenerator.writeFieldName("variant");

                    String text = (String) variantTag;
                    if (text == Core.UNDEF_STR) {
                        text = null;
                    }
                    jsonGenerator.writeString(text);

                    jsonGenerator.writeFieldName("value");

                    this.apply(variantValue);

                    jsonGenerator.writeEndObject();
                    return null;
                } else if (name == "Object") {
                    // Tag constructors and functions fail through std$failWith with their own
                    // message; anything else fails with the whole peeked tag printed.
                    return (value instanceof TagCon) ?
                        std$failWith.__.apply(Core.concat(new String[]{"Can not write TagConstructor ", String.valueOf(value)})) :
                        ((value instanceof Fun) ?
                        std$failWith.__.apply(Core.concat(new String[]{"Can not write Function ", String.valueOf(value)})) :
                        std$failWith.__.apply(Core.concat(new String[]{"Can not write ", String.valueOf(current)})));
                } else {
                    // Any tag name not handled above ends in a bad-match failure.
                    return Core.badMatch(tag);
                }
            }
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
