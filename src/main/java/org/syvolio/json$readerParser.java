/*
 * A one-argument function that opens a JsonParser over a Reader from the shared JsonFactory,
 * rethrowing any failure unwrapped.
 */
package org.syvolio;

import java.io.Reader;

import org.codehaus.jackson.JsonFactory;

import yeti.lang.Fun;

final class json$readerParser extends Fun {
    JsonFactory jsonFactory;

    public final Object apply(Object p1) {
        try {
            return jsonFactory.createJsonParser((Reader) p1);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
