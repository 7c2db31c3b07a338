package org.syvolio;

/**
 * Thrown when a value fails a conversion or validation; the message names the rule that failed.
 */
public class ValidationException extends MessageException {
    /**
     * The value that failed, kept beside the message; it may be null.
     */
    final Object value;

    public ValidationException(Message message, Object value) {
        super(message);
        this.value = value;
    }
}
