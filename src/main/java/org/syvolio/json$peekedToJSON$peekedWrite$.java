/*
 * Writes one hash entry as a JSON object member: the key, a peeked Tag, becomes the field name,
 * and the value is handed to the enclosing peekedWrite writer through the same generator.
 */
package org.syvolio;

import org.codehaus.jackson.JsonGenerator;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Tag;
import yeti.lang.std$failWith;
import yeti.lang.std$string;

final class json$peekedToJSON$peekedWrite$ extends Fun2 {
    Fun writer;
    JsonGenerator jsonGenerator;

    public final Object apply(Object pc1, Object pc2) {
        try {
            Tag std_Tag = (Tag) pc1;

            // Only String, Number and Boolean keys are accepted; numbers and booleans are written
            // in their string form, so a Number 3 key becomes the field "3", and any other tag
            // fails.
            Object value =
            (std_Tag.name == "String") ?
             std_Tag.value :
            ((std_Tag.name == "Number") ?
             std$string.__.apply(std_Tag.value) :
            ((std_Tag.name == "Boolean") ?
             std$string.__.apply(std_Tag.value) :
             std$failWith.__.apply(Core.concat(new String[]{"Can not use as object name key: ", String.valueOf(std_Tag)}))));

            JsonGenerator j0;
            j0 = jsonGenerator;

            String fieldName = (String) value;
            if (fieldName == Core.UNDEF_STR) {
                fieldName = null;
            }
            j0.writeFieldName(fieldName);

            return writer.apply(pc2);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
