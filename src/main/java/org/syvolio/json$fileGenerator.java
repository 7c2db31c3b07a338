package org.syvolio;

import java.io.File;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonFactory;

import yeti.lang.Fun2;

/**
 * p1 is the target File, p2 a JsonEncoding such as jsonUTF8Encoding.
 */
final class json$fileGenerator extends Fun2 {
    JsonFactory jsonFactory;

    public final Object apply(Object p1, Object p2) {
        try {
            JsonFactory hoist_2 = jsonFactory;
            Object hoist_3 = null;

            return hoist_2.createJsonGenerator((File) p1, (JsonEncoding) p2);
        } catch (Throwable e) {
            throw json.rethrow(e);
        }
    }
}
