/*
 * Serialises any value to a JSON string: writerFn yields a generator over a StringWriter,
 * json.toJSON writes the value into it, and the buffered text is returned.
 */
package org.syvolio;

import java.io.StringWriter;
import java.io.Writer;

import org.codehaus.jackson.JsonGenerator;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$toJSONString extends Fun {
    Fun writerFn;

    public final Object apply(Object p1) {
        try {
            Object peekedJson = p1;

            StringWriter s1 = new StringWriter();

            JsonGenerator g1 = (JsonGenerator) writerFn.apply((Writer) s1);

            json.toJSON.__.apply(peekedJson, g1);

            // The generator is closed before the buffer is read, so all of its output has reached
            // the StringWriter.
            g1.close();

            StringBuffer b2 = s1.getBuffer();

            String result = b2.toString();
            if (result == null) {
                result = Core.UNDEF_STR;
            }
            return result;
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
