package com.milavan.sdk.common.webview;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.phoenix.Phoenix;

/**
 * The WindVane JS API "cncNavigation": "push" opens a route or page url ({url}), "pop" closes the
 * page.
 */
public class PushUrlRequest extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if ("pop".equals(action)) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            callback.success();
            return true;
        }
        if ("push".equals(action)) {
            JSONObject json = JSON.parseObject(params);
            String url = json == null ? null : json.getString("url");
            if (url != null && Phoenix.navigation(mContext, url).start()) {
                callback.success();
            } else {
                WVResult result = new WVResult();
                result.addData("errorMsg", "NO_TARGET");
                callback.error(result);
            }
            return true;
        }
        return false;
    }
}
