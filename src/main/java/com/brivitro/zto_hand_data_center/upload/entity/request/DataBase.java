package com.brivitro.zto_hand_data_center.upload.entity.request;

import java.io.Serializable;
import java.util.List;

/**
 * 扫描数据上传的请求：一批扫描记录
 */
public class DataBase implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<DataEntity> scanData;

    public List<DataEntity> getScanData() {
        return scanData;
    }

    public void setScanData(List<DataEntity> scanData) {
        this.scanData = scanData;
    }
}
