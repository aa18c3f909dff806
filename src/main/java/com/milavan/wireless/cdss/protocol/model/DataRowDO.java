package com.milavan.wireless.cdss.protocol.model;

import java.io.Serializable;

/**
 * One row of a topic: its JSON data and the method (add, modify, delete) applied to it.
 */
public class DataRowDO implements Serializable {
    public String uuid;
    public String data;
    public String localId;
    public String sequence;
    public int method;
    public String syncId;

    @Override
    public String toString() {
        return "DataRowDO{uuid='" + uuid + "', method=" + method + ", sequence='" + sequence
                + "', localId='" + localId + "', data='" + data + "'}";
    }
}
