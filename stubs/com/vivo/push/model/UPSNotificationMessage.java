package com.vivo.push.model;

/**
 * Stand-in for a vivo notification message.
 */
public class UPSNotificationMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
