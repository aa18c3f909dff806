package com.milavan.wireless.im.message.creator;

import com.milavan.wireless.im.message.MessageType;

public class TextMessageContent extends MessageContent {
    private String text;

    public TextMessageContent() {
    }

    public TextMessageContent(String text) {
        this.text = text;
        setType(MessageType.TEXT.getText());
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
