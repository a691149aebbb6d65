/*
 * Pairs a message number with a message body, both set in the constructor.
 */
package com.lanraren.apps.data.model;

public class MessageReceived {
    /**
     * Fields are package-private, so classes in this package can read or change them directly,
     * bypassing the accessors.
     */
    String messageNumber;
    String messageBody;

    public MessageReceived(String messageNumber, String messageBody) {
        this.messageNumber = messageNumber;
        this.messageBody = messageBody;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMessageNumber() {
        return messageNumber;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageNumber(String messageNumber) {
        this.messageNumber = messageNumber;
    }
}
