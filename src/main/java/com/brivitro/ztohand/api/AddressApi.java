/*
 * Sends the two address-analysis requests of the handheld API to URL through the shared ZTONet
 * client, each wrapped by formRequest with its own action code. The class has a single eagerly
 * built instance, reached through getInstance.
 */
package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;

import java.util.HashMap;
import java.util.Map;

/**
 * 智能分析地址
 */
public class AddressApi extends HandRequestApi {

    private static AddressApi instance = new AddressApi();

    private AddressApi() {
    }

    public static AddressApi getInstance() {
        return instance;
    }

    /**
     * 调用图像识别地址
     */
    public void recognizeAddressImage(String data, NetCallback<Response<String>> callback) {
        ZTONet.client().request(URL, formRequest("IMG_ANALYZE_ADDRESS", "{\"data\":\"" + data + "\"}"), callback);
    }

    /**
     * 智能地址分析
     */
    public void analyzeAddress(String data, NetCallback<Response<ResponseZhiNeng>> callback) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", data);

        // Here the text goes into a one-key map that toJson serializes, so the body carries a data
        // field whose value toJson encodes.
        ZTONet.client().request(URL, formRequest("ANALYZE_ADDRESS", toJson(dataMap)), callback);
    }
}
