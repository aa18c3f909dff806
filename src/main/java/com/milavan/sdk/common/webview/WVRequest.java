package com.milavan.sdk.common.webview;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.weex.base.HttpDataProvider;
import com.milavan.sdk.common.weex.base.RequestListener;
import com.milavan.sdk.common.weex.model.CNWXRequest;
import com.milavan.sdk.common.weex.model.CNWXResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The WindVane JS API "WVRequest": a page's gateway request ({api, data}) sent with the signed-in
 * user's session, as a Weex page's request is; the answer's data or error goes back to the page.
 */
public class WVRequest extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, final WVCallBackContext callback) {
        JSONObject json = JSON.parseObject(params);
        if (json == null || json.getString("api") == null) {
            WVResult result = new WVResult();
            result.addData("errorMsg", "PARAMS_MISSING");
            callback.error(result);
            return true;
        }
        CNWXRequest request = new CNWXRequest();
        request.api = json.getString("api");
        request.data = new HashMap<>();
        JSONObject data = json.getJSONObject("data");
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                request.data.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        new HttpDataProvider().getResponse(request, new RequestListener() {
            @Override
            public void onResponse(CNWXResponse response) {
                WVResult result = new WVResult();
                if (response.success) {
                    result.addData("data", response.data);
                    callback.success(result);
                } else {
                    result.addData("errorCode", response.errorCode);
                    result.addData("errorMsg", response.error);
                    callback.error(result);
                }
            }
        });
        return true;
    }
}
