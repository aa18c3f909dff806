package com.brivitro.ztohand.customer.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.json.JsonUtil;
import com.brivitro.ztohand.api.HandRequestApi;

import java.util.HashMap;
import java.util.Map;

public class SenderPresenterImpl implements SenderPresenter {

    public static final String ACTION_BIND_SAFE_PHONE = "BIND_SAFE_PHONE";
    public static final String ACTION_UNBIND_SAFE_PHONE = "UNBIND_SAFE_PHONE";

    private SenderView view;

    public SenderPresenterImpl(SenderView view) {
        this.view = view;
    }

    @Override
    public void bindSafePhone(String phone, final boolean fromSwitch) {
        if (TextUtils.isEmpty(phone)) {
            if (view != null && fromSwitch) view.setSafePhoneChecked(false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone.trim());
        HandRequestApi.toNewRequest(ACTION_BIND_SAFE_PHONE, HandRequestApi.toJson(params), new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                boolean ok = response != null && response.isStatus() && !TextUtils.isEmpty(response.getResult());
                onBound(ok ? response.getResult() : "-1", fromSwitch);
            }

            @Override
            public void onFail(int code, String message) {
                onBound("-1", fromSwitch);
            }
        });
    }

    private void onBound(String safePhone, boolean fromSwitch) {
        if (view == null) return;
        view.onSafePhoneChanged(safePhone);
        view.loadSafePhoneState();
        if (fromSwitch && "-1".equals(safePhone)) view.setSafePhoneChecked(false);
    }

    @Override
    public void unbindSafePhone(String safePhone, final boolean clearState, final boolean closeAfter) {
        if (TextUtils.isEmpty(safePhone) || "获取失败".equals(safePhone)) {
            onUnbound(clearState, closeAfter);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("safePhone", safePhone.trim());
        HandRequestApi.toNewRequest(ACTION_UNBIND_SAFE_PHONE, HandRequestApi.toJson(params), new NetCallback<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                onUnbound(clearState, closeAfter);
            }

            @Override
            public void onFail(int code, String message) {
                onUnbound(clearState, closeAfter);
            }
        });
    }

    private void onUnbound(boolean clearState, boolean closeAfter) {
        if (view == null) return;
        if (clearState) {
            view.onSafePhoneChanged("");
            view.loadSafePhoneState();
        }
        if (closeAfter) view.closeActivity();
    }

    @Override
    public void locate(Activity activity) {
        GPSManager.getInstance().startLocate(new GPSManager.LocateListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (view == null || !GPSManager.isLocationAvailable(location)) return;
                Map<String, Object> names = new HashMap<>();
                names.put("provinceName", location.getProvince());
                names.put("cityName", location.getCity());
                names.put("areaName", location.getDistrict());
                Object data = ZBus.callData(null, "zcontacts/sync/getAddressByName", names);
                SelectAddressResult address = data == null ? null : JsonUtil.fromJson((String) data, SelectAddressResult.class);
                if (address == null) return;
                String street = location.getStreet() == null ? "" : location.getStreet();
                address.setStreet(street + (location.getStreetNumber() == null ? "" : location.getStreetNumber()));
                view.onAddressSelected(address);
            }
        });
    }

    @Override
    public void unboundFromView() {
        view = null;
    }
}
