package com.milavan.wireless.transfer.locus.model;

/**
 * Local copy of CDSS's row methods.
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
