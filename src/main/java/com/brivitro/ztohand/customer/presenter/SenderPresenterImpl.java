package com.brivitro.ztohand.customer.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.json.JsonUtil;
import com.brivitro.ztohand.api.BaseApiCallBackWrapper;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.ValidateException;
import com.brivitro.ztohand.api.entity.request.CancelSafePhoneRequest;
import com.brivitro.ztohand.api.entity.request.GetSafePhoneRequest;
import com.brivitro.ztohand.api.entity.response.BaseCacheResponse;
import com.brivitro.ztohand.api.entity.response.BusInfoResponse;
import com.brivitro.ztohand.api.entity.response.GetSafePhoneResponse;
import com.brivitro.ztohand.api.entity.response.UnBindSafePhoneResultResponse;

import java.util.HashMap;
import java.util.Map;

/** Binds and releases the sender's safe number through the order safe-phone actions (ORDER_SAFEPHONE_BIND/CANCEL). */
public class SenderPresenterImpl implements SenderPresenter {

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
        GetSafePhoneRequest request = new GetSafePhoneRequest();
        request.setPhone(phone.trim());
        HandApiClient.getInstance().bindOrderSafePhone(request, new BaseApiCallBackWrapper<BaseCacheResponse<GetSafePhoneResponse>>() {
            @Override
            public void onSuccess(BaseCacheResponse<GetSafePhoneResponse> response, boolean isFromCache) {
                boolean ok = response.getStatus() == BusInfoResponse.RESPONSE_STATUS_SUCCESS
                        && response.getData() != null && !TextUtils.isEmpty(response.getData().getXphone());
                onBound(ok ? response.getData().getXphone() : "-1", fromSwitch);
            }

            @Override
            public void onError(ValidateException e) {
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
        CancelSafePhoneRequest request = new CancelSafePhoneRequest();
        request.setXphone(safePhone.trim());
        HandApiClient.getInstance().cancelOrderSafePhone(request, new BaseApiCallBackWrapper<BaseCacheResponse<UnBindSafePhoneResultResponse>>() {
            @Override
            public void onSuccess(BaseCacheResponse<UnBindSafePhoneResultResponse> response, boolean isFromCache) {
                onUnbound(clearState, closeAfter);
            }

            @Override
            public void onError(ValidateException e) {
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
