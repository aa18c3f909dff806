package com.milavan.wireless.im.message;

public enum MessageType {
    TEXT(1, "text"),
    IMAGE(2, "image"),
    AUDIO(3, "audio"),
    SYSTEM(4, "system"),
    RED_PACKET(5, "red_packet"),
    CALL_RECORD(6, "call_record"),
    PA_TEXT_IMAGE(7, "pa_text_image"),
    TEMPLATE(8, "template"),
    NAVIGATION(9, "navigation"),
    UNKNOWN(0, "unknown");

    private final int value;
    private final String text;

    MessageType(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public static boolean isEquals(MessageType type, MessageType other) {
        return type != null && type == other;
    }

    public static MessageType get(Integer value) {
        if (value != null) {
            for (MessageType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
