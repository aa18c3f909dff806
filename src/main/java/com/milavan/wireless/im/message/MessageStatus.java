package com.milavan.wireless.im.message;

public enum MessageStatus {
    SENDING(1),
    SEND_SUCCESS(2),
    SEND_FAILED(3),
    UNREAD(4),
    READ(5);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MessageStatus get(Integer value) {
        if (value != null) {
            for (MessageStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
        }
        return null;
    }
}
