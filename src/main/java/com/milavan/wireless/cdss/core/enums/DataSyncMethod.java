package com.milavan.wireless.cdss.core.enums;

/**
 * What an upward or downward row does.
 */
public enum DataSyncMethod {
    ADD(1),
    MODIFY(2),
    DELETE(3);

    private final int method;

    DataSyncMethod(int method) {
        this.method = method;
    }

    public int getMethod() {
        return method;
    }

    public static DataSyncMethod get(int method) {
        for (DataSyncMethod item : values()) {
            if (item.method == method) {
                return item;
            }
        }
        return null;
    }
}
