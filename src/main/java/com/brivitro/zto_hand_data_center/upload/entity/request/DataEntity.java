package com.brivitro.zto_hand_data_center.upload.entity.request;

import java.io.Serializable;

/**
 * 一条上传的扫描记录：在本批中的序号和扫描数据
 */
public class DataEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int index;
    private ScanEntity pdaScanData;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ScanEntity getPdaScanData() {
        return pdaScanData;
    }

    public void setPdaScanData(ScanEntity pdaScanData) {
        this.pdaScanData = pdaScanData;
    }
}
