package org.syvolio;

public final class YebUtils {
    private YebUtils() {
    }

    /**
     * Turns a camelCase name into its underscored column form: "userId" gives "user_id".
     */
    public static String camelCaseToUnderline(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < name.length(); ++i) {
            char c = name.charAt(i);
            // The check i > 0 keeps a leading capital from adding an underscore, and each capital
            // gets its own, so "userID" gives "user_i_d".
            if (Character.isUpperCase(c) && i > 0) {
                b.append('_');
            }
            b.append(Character.toLowerCase(c));
        }
        return b.toString();
    }
}
