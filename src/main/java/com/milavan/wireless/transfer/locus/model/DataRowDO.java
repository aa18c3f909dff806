package com.milavan.wireless.transfer.locus.model;

import java.io.Serializable;

/**
 * Local copy of CDSS's data row, filled from the remote one through JSON.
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
        return "DataRowDO{uuid='" + uuid + "', method=" + method + ", data='" + data + "'}";
    }
}
