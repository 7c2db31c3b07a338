package org.syvolio.mvc;

/**
 * The filter that web.xml names. It runs in production unless the JVM is started with
 * -Dyeb.development=true.
 */
public class YebFilter extends YebFilterImpl {

    /**
     * Reads the system property on each call; it keeps no state, since YebFilterImpl's static
     * init calls it.
     */
    public static boolean isDevelopment() {
        // Boolean.getBoolean is true only for the text "true" in any letter case. Any other value,
        // or no property, means production.
        return Boolean.getBoolean("yeb.development");
    }
}
