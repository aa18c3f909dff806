package com.brivitro.ztohand.bigpen;

import android.app.Activity;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.ztohand.bigpen.bean.BigPenBiz;
import com.brivitro.ztohand.bigpen.bean.net.request.ReqBpQueryBean;
import com.brivitro.ztohand.bigpen.bean.net.response.RspBpQueryBean;
import com.brivitro.ztohand.customer.Address;

import java.util.HashMap;
import java.util.Map;

/**
 * 大头笔/报价查询：定位得到寄件地，按条件查询
 */
public class BigPenQueryPresenter {

    private final BigPenQueryView view;

    public BigPenQueryPresenter(BigPenQueryView view) {
        this.view = view;
    }

    /**
     * 当前位置作为寄件地
     */
    public void locate(Activity activity) {
        ZBus.asyncCallData(activity, "zcontacts/async/getAddressByLocation", new AsyncCallResultListener() {
            @Override
            public void onSuccess(Object result) {
                Address address = (Address) ((Map<?, ?>) result).get("address");
                Map<String, Object> names = new HashMap<>();
                names.put("provinceName", address.getProvince());
                names.put("cityName", address.getCity());
                names.put("areaName", address.getDistrict());
                String json = (String) ZBus.callData(null, "zcontacts/sync/getAddressByName", names);
                view.onAddressSelected(json == null ? null
                        : com.brivitro.base.utils.JsonUtil.fromJson(json, SelectAddressResult.class), true);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                view.onAddressSelected(null, true);
            }
        }, null);
    }

    /**
     * 带着查询条件进来的：直接查
     */
    public void loadRequest(ReqBpQueryBean request) {
        SelectAddressResult sender = new SelectAddressResult();
        sender.setProvince(request.getSend_province());
        sender.setCity(request.getSend_city());
        sender.setArea(request.getSend_district());
        view.onAddressSelected(sender, true);
        SelectAddressResult receiver = new SelectAddressResult();
        receiver.setProvince(request.getReceive_province());
        receiver.setCity(request.getReceive_city());
        receiver.setArea(request.getReceive_district());
        view.onAddressSelected(receiver, false);
        query(request);
    }

    /**
     * request 为 null（条件不全，页面已提示）时不查
     */
    public void query(ReqBpQueryBean request) {
        if (request == null) {
            return;
        }
        view.resetForm();
        BigPenBiz.bigPenQueryRequest_Hour(request, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                Response<RspBpQueryBean> response = (Response<RspBpQueryBean>) data;
                if (response != null && response.isStatus()) {
                    view.showQueryResult(response.getResult());
                } else {
                    view.toast(response == null ? "服务器繁忙，请稍后重试" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgress();
                view.toast(message);
            }
        });
    }
}
