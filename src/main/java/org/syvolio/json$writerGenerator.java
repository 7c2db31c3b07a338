/*
 * A one-argument function that opens a JsonGenerator over a Writer from the shared JsonFactory,
 * rethrowing any failure unwrapped.
 */
package org.syvolio;

import java.io.Writer;

import org.codehaus.jackson.JsonFactory;

import yeti.lang.Fun;

final class json$writerGenerator extends Fun {
    JsonFactory jsonFactory;

    public final Object apply(Object p1) {
        try {
            return jsonFactory.createJsonGenerator((Writer) p1);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
