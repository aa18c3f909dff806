package com.milavan.wireless.cdss;

import com.milavan.wireless.cdss.protocol.model.DataRowDO;

import java.io.Serializable;

/**
 * A pushed row kept in the downward_data table until its processor handled it.
 */
public class DownwardDataEntity implements Serializable {
    public String topic;
    public String userId;
    public int type;
    public String feature;
    public DataRowDO dataRow;
}
