/*
 * Opens a JsonParser over JSON text held in a String, passing Core.UNDEF_STR as null, and rethrows
 * any failure unwrapped.
 */
package org.syvolio;

import org.codehaus.jackson.JsonFactory;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$stringParser extends Fun {
    JsonFactory jsonFactory;

    public final Object apply(Object p1) {
        try {
            String text = (String) p1;
            if (text == Core.UNDEF_STR) {
                text = null;
            }
            return jsonFactory.createJsonParser(text);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
