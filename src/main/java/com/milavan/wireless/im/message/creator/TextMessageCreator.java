package com.milavan.wireless.im.message.creator;

import com.milavan.wireless.im.data.Contact;
import com.milavan.wireless.im.message.MessageType;

/**
 * A text message to the receiver in the session.
 */
public class TextMessageCreator extends BaseMessageCreator {

    private final String text;

    public TextMessageCreator(Contact receiver, long sessionId, String text) {
        super(receiver, sessionId);
        this.text = text;
    }

    @Override
    protected MessageType getMessageType() {
        return MessageType.TEXT;
    }

    @Override
    protected MessageContent setupMessageContent() {
        return new TextMessageContent(text);
    }
}
