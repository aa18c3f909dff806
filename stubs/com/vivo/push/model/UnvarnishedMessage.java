package com.vivo.push.model;

/**
 * Stand-in for a vivo pass-through message.
 */
public class UnvarnishedMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
