package com.milavan.wireless.cdss;

public interface DataSyncFinishListener {
    void onSyncFinish();
}
