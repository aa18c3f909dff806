package com.brivitro.ztohand.service;

import android.util.Log;

import com.brivitro.base.net.callback.NetCallback;

/**
 * 定位上传的结果：只记日志，下次到点再传
 */
class LocationUploadCallback implements NetCallback<String> {

    LocationUploadCallback(GpsLocationUploader uploader) {
    }

    @Override
    public void onSuccess(String data) {
        Log.v("GPSLocationUpload", "uploaded gps---- " + data);
    }

    @Override
    public void onError(String message) {
        Log.v("GPSLocationUpload", "upload gps failed---- " + message);
    }
}
