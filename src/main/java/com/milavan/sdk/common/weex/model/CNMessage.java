package com.milavan.sdk.common.weex.model;

/**
 * The unread message count a Weex page asks for.
 */
public class CNMessage {
    public int count;

    public CNMessage() {
    }

    public CNMessage(int count) {
        this.count = count;
    }
}
