package org.syvolio;

import org.codehaus.jackson.JsonFactory;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$stringParser extends Fun {
    JsonFactory jsonFactory;

    public final Object apply(Object p1) {
        try {
            JsonFactory hoist_2 = jsonFactory;
            Object hoist_3 = null;

            String text = (String) p1;
            // The undefined-string marker is passed to Jackson as null.
            if (text == Core.UNDEF_STR) {
                text = null;
            }
            return hoist_2.createJsonParser(text);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
