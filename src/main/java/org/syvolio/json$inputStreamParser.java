/*
 * A one-argument function that opens a JsonParser over an InputStream from the shared JsonFactory,
 * rethrowing any failure, checked or not, unchanged.
 */
package org.syvolio;

import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;

import yeti.lang.Fun;

final class json$inputStreamParser extends Fun {
    JsonFactory jsonFactory;

    public final Object apply(Object p1) {
        try {
            return jsonFactory.createJsonParser((InputStream) p1);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
