package org.syvolio;

/**
 * A named message whose text is its format filled with its arguments, e.g. format "%1$s is low"
 * with argument 3 gives "3 is low".
 */
public class Message {
    private final String name;
    private final String format;
    private final Object[] args;

    public Message(String name, String format, Object[] args) {
        this.name = name;
        this.format = format;
        this.args = args;
    }

    public String getName() {
        return name;
    }

    /**
     * With no arguments the format is returned as it is, since plain messages are free text that
     * may hold a %.
     */
    public String getMessage() {
        // String.format throws an IllegalFormatException when the format asks for more arguments
        // than given or holds a bad conversion.
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
