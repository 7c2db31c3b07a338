/*
 * Unchecked exception whose detail text comes from the given Message, which is kept for callers to
 * read back.
 */
package org.syvolio;

public class MessageException extends IllegalArgumentException {

    private final Message messageObject;

    public MessageException(Message message) {
        // A null message throws here, before the field is set.
        super(message.getMessage());
        this.messageObject = message;
    }

    public Message getMessageObject() {
        return messageObject;
    }
}
