package com.brivitro.base.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.app.Log;

/**
 * 定位：对定位 SDK 的 LocationClient 的包装。最近一次有效定位全局保存（getLast），
 * 各页面也可以自己 new 一个持续定位，用完 release。
 */
public class GPSManager {
    private static final String TAG = "GPSManager";

    /** 持续定位时第一次定位成功 */
    public static final int TYPR_LOCATION_STATUE_FIRST = 0;
    /** 持续定位时之后的定位成功 */
    public static final int TYPR_LOCATION_STSTUS_SUCCESS = 1;
    /** 定位失败（没有权限、定位服务关闭等） */
    public static final int TYPR_LOCATION_STATUE_FAIL = 2;

    /** 持续定位的间隔（毫秒） */
    private static final int SCAN_SPAN = 5000;

    private static GPSManager instance;
    private static BDLocation last;

    /**
     * 持续定位的每次结果
     */
    public interface LocateListener {
        void onReceiveLocation(BDLocation location);
    }

    /**
     * 持续定位的状态
     */
    public interface GPSLocationListener {
        void onCurrentGpsStatus(int status, String msg);
    }

    private final Context context;
    private LocationClient client;
    private BDLocation location;
    private boolean gotFirst;

    public GPSManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GPSManager getInstance() {
        if (instance == null) {
            instance = new GPSManager(BaseApp.getInstance());
        }
        return instance;
    }

    /**
     * 有经纬度且是一次成功的定位
     */
    public static boolean isLocationAvailable(BDLocation location) {
        if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
            return false;
        }
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeCacheLocation;
    }

    /**
     * 最近一次有效定位，没有时为 null
     */
    public BDLocation getLast() {
        return last;
    }

    public boolean isLastLocationAvailable() {
        return isLocationAvailable(last);
    }

    /**
     * 记下一次定位；无效的不记
     */
    public void setLocation(BDLocation location) {
        if (isLocationAvailable(location)) {
            last = location;
        }
    }

    /**
     * 本对象持续定位得到的最近一次定位
     */
    public BDLocation getLocation() {
        return location;
    }

    private LocationClient newClient(int scanSpan) {
        LocationClient locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        return locationClient;
    }

    /**
     * 单次定位，结果回给 listener（失败为 null）
     */
    public void requestSingleLocation(final GPSListener listener) {
        final LocationClient single = newClient(0);
        single.registerLocationListener(new Listener() {
            @Override
            public void onReceiveLocation(BDLocation fix) {
                single.stop();
                boolean ok = isLocationAvailable(fix);
                if (ok) {
                    setLocation(fix);
                }
                Log.d(TAG, "single location " + (ok ? fix.getLongitude() + "," + fix.getLatitude() : "failed"));
                listener.onObtainedGPS(ok ? fix : null);
            }
        });
        single.start();
    }

    /**
     * 持续定位，每次结果（有效或无效）都交给 listener
     */
    public void startLocate(final LocateListener listener) {
        start(new Listener() {
            @Override
            public void onReceiveLocation(BDLocation fix) {
                keep(fix);
                listener.onReceiveLocation(fix);
            }
        });
    }

    /**
     * 持续定位，回报状态：第一次成功、之后成功、失败
     */
    public void startLocate(final GPSLocationListener listener) {
        start(new Listener() {
            @Override
            public void onReceiveLocation(BDLocation fix) {
                if (!isLocationAvailable(fix)) {
                    listener.onCurrentGpsStatus(TYPR_LOCATION_STATUE_FAIL, "定位失败");
                    return;
                }
                boolean first = !gotFirst;
                keep(fix);
                listener.onCurrentGpsStatus(first ? TYPR_LOCATION_STATUE_FIRST : TYPR_LOCATION_STSTUS_SUCCESS, "定位成功");
            }
        });
    }

    private void keep(BDLocation fix) {
        if (isLocationAvailable(fix)) {
            location = fix;
            gotFirst = true;
            setLocation(fix);
        }
    }

    private void start(BDLocationListener listener) {
        release();
        client = newClient(SCAN_SPAN);
        client.registerLocationListener(listener);
        client.start();
    }

    /**
     * 停止持续定位
     */
    public void release() {
        if (client != null) {
            client.stop();
            client = null;
        }
    }

    private abstract static class Listener implements BDLocationListener {
        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
            // hot-spot state is not used for positioning
        }
    }
}
