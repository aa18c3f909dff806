/*
 * Keeps the device's position current and uploads it on a schedule. One lazily created instance,
 * returned by getInstance, runs a Baidu LocationClient that delivers fixes to onReceiveLocation,
 * which stores usable ones in GPSManager. A separate java.util.Timer runs a LocationUploadTask
 * that is given this instance. uploadLastLocation reads the latest fix back from GPSManager and
 * sends it through LocationApi. Location tracking and the upload timer are started and stopped
 * independently.
 */
package com.brivitro.ztohand.service;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brivitro.base.location.GPSManager;
import com.brivitro.ztohand.api.LocationApi;

import java.util.Timer;
import java.util.TimerTask;

/**********************************************************
 * @文件描述 GPS服务
 * ***********************************************************
 */
public class GpsLocationUploader implements BDLocationListener {
    private static GpsLocationUploader instance;
    Timer timer;
    LocationClient locationClient;
    private static final String[] locationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
    };

    private GpsLocationUploader() {
    }

    public static GpsLocationUploader getInstance() {
        if (instance == null) {
            instance = new GpsLocationUploader();
        }
        return instance;
    }

    /**
     * Any existing client is stopped and dropped first, so calling this again replaces the client,
     * and a span of 0 or less simply turns location off.
     */
    public void startLocation(Context context, int span) {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        if (span > 0)    //0GPS关闭，span秒一次定位
        {
            locationClient = new LocationClient(context);     //声明LocationClient类
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //高精度定位模式
            option.setCoorType("bd09ll");
            // The span is in seconds but the option takes milliseconds, so a span of 10 becomes
            // 10000.
            option.setScanSpan(span * 1000);     // 设置定时定位的时间间隔。单位毫秒
            option.setIsNeedAddress(true);  // 可选，设置是否需要地址信息，默认不需要
            locationClient.setLocOption(option);
            // Registering this instance is what routes each fix into onReceiveLocation.
            locationClient.registerLocationListener(this); // 注册监听函数
            locationClient.start();
        }
    }

    /**
     * 设置提交间隔
     *
     * @param second 秒
     */
    public void startTimer(long second) {
        // A value of 0 leaves any running timer untouched, so stopTimer is the only way to stop
        // uploads.
        if (second != 0) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            TimerTask timerTask = new LocationUploadTask(this);
            // The first run comes after 1 ms, then one every second*1000 ms, so 60 gives 60000 ms.
            timer.schedule(timerTask, 1, 1000 * second);
        }
    }

    public void stopTimer() {
        //定时器存在则取消
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //实现百度监听接口
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix with latitude or longitude exactly 0 is dropped, so GPSManager keeps the previous
        // non-zero fix.
        if (!(location.getLatitude() == 0 || location.getLongitude() == 0)) {
            Log.v("GPSLocationUpload", "onReceiveLocation Longitude=" + location.getLongitude() + " ,Latitude=" + location.getLatitude());
            GPSManager.getInstance().setLocation(location);
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }

    /**
     * Nothing is sent unless GPSManager holds a fix and isLocationAvailable accepts it, and only
     * that one latest fix goes out.
     */
    final void uploadLastLocation() {

        BDLocation bdLocation = GPSManager.getInstance().getLast();
        if (null != bdLocation && GPSManager.isLocationAvailable(bdLocation)) {

            Log.v("GPSLocationUpload", "uploading gps----" + bdLocation.getLongitude() + ", " + bdLocation.getLatitude());
            LocationApi.getInstance().uploadLocation(bdLocation, new LocationUploadCallback(this));
        }

    }

}
