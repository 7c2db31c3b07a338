/*
 * A one-argument function that opens a JsonParser reading a File from the shared JsonFactory,
 * rethrowing any failure unwrapped.
 */
package org.syvolio;

import java.io.File;

import org.codehaus.jackson.JsonFactory;

import yeti.lang.Fun;

final class json$fileParser extends Fun {
    JsonFactory jsonFactory;

    public final Object apply(Object p1) {
        try {
            return jsonFactory.createJsonParser((File) p1);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
