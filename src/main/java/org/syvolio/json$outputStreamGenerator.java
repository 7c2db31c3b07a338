/*
 * Wraps the shared JsonFactory as a two-argument function that opens a JsonGenerator writing to an
 * OutputStream in the given JsonEncoding, rethrowing any failure unwrapped.
 */
package org.syvolio;

import java.io.OutputStream;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonFactory;

import yeti.lang.Fun2;

final class json$outputStreamGenerator extends Fun2 {
    JsonFactory jsonFactory;

    public final Object apply(Object p1, Object p2) {
        try {
            return jsonFactory.createJsonGenerator((OutputStream) p1, (JsonEncoding) p2);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
