package com.milavan.wireless.im.message.creator;

import java.io.Serializable;

/**
 * The content of a message, kept as JSON in Message#content; type names the message type.
 */
public class MessageContent implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
