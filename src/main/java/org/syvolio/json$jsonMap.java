/*
 * Reads the next JSON value from a JsonParser with a fresh Jackson ObjectMapper and accepts it
 * only when it is a Map; arrays, scalars and other results fail through json.failUnpeek.
 */
package org.syvolio;

import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

import yeti.lang.Core;
import yeti.lang.Fun;

final class json$jsonMap extends Fun {
    Object root;

    public final Object apply(Object p1) {
        try {
            ObjectMapper mapper = new ObjectMapper();

            // new Object().getClass() is Object.class, so Jackson picks its untyped mapping: a Map
            // for a JSON object, a List for an array.
            Object rv = mapper.readValue((JsonParser) p1, (new Object().getClass()));

            if (rv instanceof Map) {
                return rv;
            } else {
                return json.failUnpeek(root, Core.concat(new String[]{String.valueOf(rv), " was no java map."}));
            }
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
