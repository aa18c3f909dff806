package com.brivitro.ztohand.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.BusObject;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.zto_hand_data_center.db.User;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 联系人/地址模块（zcontacts）的总线对象：省市区地址库查询、按定位取地址
 */
public class ContactsBusObject extends BusObject {

    private static final String DATA_FIND_ADDRESS_BY_NAME = "zcontacts/sync/getAddressByName";
    private static final String DATA_FIND_ADDRESS_BY_CODE = "zcontacts/sync/getAddressByCode";
    private static final String DATA_FIND_ADDRESS_EXACT_BY_NAME = "zcontacts/sync/getAddressExactByName";
    private static final String ACTION_QUERY_ADDRESS_LIST = "zcontacts/async/queryAddressList";
    private static final String ACTION_FIND_ADDRESS_BY_LOCATION = "zcontacts/async/getAddressByLocation";

    @Override
    public Object doDataEvent(Context context, String path, Object params) {
        Context appContext = appContext(context);
        Map<?, ?> map = params instanceof Map ? (Map<?, ?>) params : new HashMap<>();
        SelectAddressResult result;
        switch (path) {
            case DATA_FIND_ADDRESS_BY_NAME:
                result = AddressLibrary.findByName(appContext, text(map, "provinceName"), text(map, "cityName"), text(map, "areaName"), false);
                break;
            case DATA_FIND_ADDRESS_EXACT_BY_NAME:
                result = AddressLibrary.findByName(appContext, text(map, "provinceName"), text(map, "cityName"), text(map, "areaName"), true);
                break;
            case DATA_FIND_ADDRESS_BY_CODE:
                result = AddressLibrary.findByCode(appContext, text(map, "provinceCode"), text(map, "cityCode"), text(map, "areaCode"));
                break;
            default:
                return super.doDataEvent(context, path, params);
        }
        return result == null ? null : JsonUtil.toJson(result);
    }

    @Override
    public void doAsyncEvent(Context context, String path, AsyncCallResultListener listener, Object params) {
        Context appContext = appContext(context);
        switch (path) {
            case ACTION_QUERY_ADDRESS_LIST: {
                Map<?, ?> map = params instanceof Map ? (Map<?, ?>) params : new HashMap<>();
                List<AddressLibrary.Region> regions = AddressLibrary.children(appContext, text(map, "parentCode"));
                if (listener != null) {
                    listener.onSuccess(regions);
                }
                break;
            }
            case ACTION_FIND_ADDRESS_BY_LOCATION: {
                Address address = addressByLocation(appContext);
                if (listener == null) {
                    return;
                }
                if (address == null) {
                    listener.onFail(ZBus.ERROR_PATH_NOT_FOUND, "定位失败，请手动选择地址");
                } else {
                    Map<String, Object> result = new HashMap<>();
                    result.put("address", address);
                    listener.onSuccess(result);
                }
                break;
            }
            default:
                super.doAsyncEvent(context, path, listener, params);
        }
    }

    /**
     * 最近一次定位的地址（系统地理编码），联系人是当前登录的人
     */
    @SuppressLint("MissingPermission")
    static Address addressByLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location == null) {
                return null;
            }
            List<android.location.Address> found = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            android.location.Address place = found.get(0);
            Address address = new Address();
            address.setProvince(place.getAdminArea());
            address.setCity(place.getLocality() == null ? place.getAdminArea() : place.getLocality());
            address.setDistrict(place.getSubLocality());
            address.setDetailedAddress(place.getThoroughfare() == null ? place.getAddressLine(0) : place.getThoroughfare());
            User user = AccountUtil.getOnlineUser();
            if (user != null) {
                address.setAddressee(user.getEmpName());
                address.setMobile(user.getMobile());
            }
            return address;
        } catch (Exception e) {
            return null;
        }
    }

    private static Context appContext(Context context) {
        return context != null ? context.getApplicationContext() : com.brivitro.base.app.BaseApp.getInstance();
    }

    private static String text(Map<?, ?> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }
}
