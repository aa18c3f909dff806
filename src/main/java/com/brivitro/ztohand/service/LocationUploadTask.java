package com.brivitro.ztohand.service;

import java.util.TimerTask;

/**
 * 定时任务：每次到点上传最近一次定位
 */
class LocationUploadTask extends TimerTask {

    private final GpsLocationUploader uploader;

    LocationUploadTask(GpsLocationUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        uploader.uploadLastLocation();
    }
}
