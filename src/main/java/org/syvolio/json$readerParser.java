package org.syvolio;

import java.io.Reader;

import org.codehaus.jackson.JsonFactory;

import yeti.lang.Fun;

/**
 * Creates a parser over the given Reader via the shared factory.
 */
final class json$readerParser extends Fun {
    JsonFactory jsonFactory;

    public final Object apply(Object p1) {
        try {
            JsonFactory hoist_2 = jsonFactory;
            Object hoist_3 = null;

            return hoist_2.createJsonParser((Reader) p1);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
