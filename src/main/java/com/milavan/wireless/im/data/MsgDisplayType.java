package com.milavan.wireless.im.data;

/**
 * How a message is kept and sent: FLIGHT messages are stored and sent to the server, LOCAL ones
 * are stored only, DISPLAY ones are only shown.
 */
public enum MsgDisplayType {
    FLIGHT(1),
    LOCAL(2),
    DISPLAY(3);

    private final int value;

    MsgDisplayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgDisplayType get(Integer value) {
        if (value != null) {
            for (MsgDisplayType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
        }
        return FLIGHT;
    }
}
