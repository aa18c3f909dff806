/*
 * Checks the device's location providers, opens the system location settings, and copies location
 * data between the AMap SDK type, SimpleLocation and LocationRecord. Provider state comes from
 * Android's LocationManager. isLocateEnabled reduces it to a flag, and getLocationMode turns it
 * into a mode code: 1 when GPS is on, 2 when only network is on, 4 otherwise.
 * toSimpleLocationFromLocation fills a SimpleLocation from an AMapLocation, and
 * toLocationFromSimpleLocation copies part of that into a LocationRecord. Both conversions reuse
 * the target object when one is passed and create a new one when it is null.
 */
package com.milavan.wireless.locus.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.milavan.wireless.locus.SimpleLocation;
import com.milavan.wireless.locus.location.LocationRecord;

import java.util.Date;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 定位工具类, 进行SimpleLocation与AMapLocation, LocationRecord之间的转换.
 */
public class LocationUtils {

    /**
     * Simple class name, used as the log tag for the location type trace.
     */
    public static final String TAG;

    static {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        TAG = LocationUtils.class.getSimpleName();
    }

    public LocationUtils() {
        if (this == null) {
            ExistGuard.guard();
        }
        Exist.started();
    }

    /**
     * 判断手机GPS 或者 网络是否可用
     *
     * @param context 上下文
     */
    public static boolean isLocateEnabled(Context context) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean isLocateEnabled = false;
        // A null context returns false without querying the system service; either provider being
        // on is enough for true.
        if (context != null) {
            // 根据Location.provider知道定位方式
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);// 获取系统服务
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);// 判断GPS模块是否开启
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);// 判断NetWork模块是否开启
            isLocateEnabled = (isGpsEnabled || isNetworkEnabled);
        }
        return isLocateEnabled;
    }

    /**
     * 进入手机系统设置界面打开GPS
     *
     * @param context 上下文
     */
    public static void gotoLocationSetting(Context context) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (context != null) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service or the
            // application, start the settings screen.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        }
    }

    /**
     * 获取定位方式
     *
     * @param context 上下文
     */
    public final static int getLocationMode(Context context) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 4 is also what is returned if the lookup throws, for example on a null context, since
        // the catch below swallows the exception.
        int locationMode = 4;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isContainsGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isContainsNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // GPS takes priority, so with GPS and network both on, the mode is 1, not 2.
            if (isContainsGps) {
                locationMode = 1;
            } else if (isContainsNetwork) {
                locationMode = 2;
            } else {
                locationMode = 4;
            }
        } catch (Exception ex) {
        }
        return locationMode;
    }

    /**
     * 将SimpleLocation对象转换为LocationRecord
     */
    public static LocationRecord toLocationFromSimpleLocation(SimpleLocation location,
                                                              LocationRecord locationRecord) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null target yields a fresh record; otherwise the passed record is overwritten in place
        // and returned.
        if (null == locationRecord) {
            locationRecord = new LocationRecord();
        }

        // Success mirrors the error code: only 0 counts as success, and any nonzero code marks the
        // record as failed.
        if (location.getErrorCode() == 0) {
            locationRecord.setSuc(true);
        } else {
            locationRecord.setSuc(false);
        }

        locationRecord.setCs(1);

        // li takes the mode stored on the SimpleLocation, which toSimpleLocationFromLocation sets
        // from the AMap location type (1 to 4).
        locationRecord.setLi(location.getLm());

        locationRecord.setEc(location.getErrorCode());

        locationRecord.setEr(location.getErrorInfo());

        // A time of 0 or less is replaced with the current time, so the record always carries a
        // timestamp.
        if (location.getTime() > 0) {
            locationRecord.setT(new Date(location.getTime()));
        } else {
            locationRecord.setT(new Date());
        }

        locationRecord.setLat(location.getLatitude());
        locationRecord.setLon(location.getLongitude());
        locationRecord.setSp(location.getSpeed());
        locationRecord.setBe(location.getBearing());
        locationRecord.setAc(location.getAccuracy());

        // The satellite count is copied only when positive, so a zero count leaves the record's
        // previous or default value in place.
        if (location.getSatellites() > 0) {
            locationRecord.setSa(location.getSatellites());
        }


        return locationRecord;
    }

    /**
     * 将AMapLocation对象转换为SimpleLocation
     */
    public static SimpleLocation toSimpleLocationFromLocation(AMapLocation aMapLocation,
                                                              SimpleLocation simpleLocation) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // As in the other conversion, the passed object is reused and mutated, or a new one is
        // created when it is null.
        if (null == simpleLocation) {
            simpleLocation = new SimpleLocation();
        }

        // Only error code 0 marks the location as successful.
        if (aMapLocation.getErrorCode() == 0) {
            simpleLocation.setSuccess(true);
        } else {
            simpleLocation.setSuccess(false);
        }

        simpleLocation.setCs(1);

        /**
         * 定位方式
         */
        simpleLocation.setLm(getLocationMode(ApplicationUtil.getApplication()));

        // 卫星数
        simpleLocation.setSatellites(aMapLocation.getSatellites());

        // 错误代码
        simpleLocation.setErrorCode(aMapLocation.getErrorCode());

        // 错误信息
        simpleLocation.setErrorInfo(aMapLocation.getErrorInfo());

        // 时间
        simpleLocation.setTime(aMapLocation.getTime());

        // 纬度
        simpleLocation.setLatitude(aMapLocation.getLatitude());

        // 经度
        simpleLocation.setLongitude(aMapLocation.getLongitude());

        // 海拔
        simpleLocation.setAltitude(aMapLocation.getAltitude());

        // 速度
        simpleLocation.setSpeed(aMapLocation.getSpeed());

        // 方向
        simpleLocation.setBearing(aMapLocation.getBearing());

        // 精度
        simpleLocation.setAccuracy(aMapLocation.getAccuracy());

        // 兴趣点名称
        simpleLocation.setPoiName(aMapLocation.getPoiName());

        // 详细地址
        simpleLocation.setAddress(aMapLocation.getAddress());

        // 国家
        simpleLocation.setCountry(aMapLocation.getCountry());

        // 省
        simpleLocation.setProvince(aMapLocation.getProvince());

        // 市
        simpleLocation.setCity(aMapLocation.getCity());

        // 地区
        simpleLocation.setDistrict(aMapLocation.getDistrict());

        // 街道、门牌号
        simpleLocation.setStreet(aMapLocation.getStreet());

        // 地区编码
        simpleLocation.setAdCode(aMapLocation.getAdCode());

        // 城市编码
        simpleLocation.setCityCode(aMapLocation.getCityCode());

        // 定位源
        simpleLocation.setProvider(aMapLocation.getProvider());

        //定位方式
        if (aMapLocation.getLocationType() == 1) {
            // This mapping overwrites the mode set earlier from getLocationMode: location type 1
            // gives 1, type 6 gives 2, type 5 gives 3, and any other type gives 4, so a type of 6
            // ends with lm 2 whatever the provider state.
            simpleLocation.setLm(1);
        } else if (aMapLocation.getLocationType() == 6) {
            simpleLocation.setLm(2);
        } else if (aMapLocation.getLocationType() == 5) {
            simpleLocation.setLm(3);
        } else {
            simpleLocation.setLm(4);
        }
        // Logs the raw AMap type so that the mapped lm value can be checked against it.
        LogUtil.d(TAG, "LOCATION_TYPE:" + aMapLocation.getLocationType());

        return simpleLocation;
    }


}
