/*
 * Handler tied to a WuaTokenPlugin that turns a message with code 11 into that plugin's callback.
 * A non-empty string in msg.obj is returned as "wuaToken" with success, and an empty or null one
 * produces an UNKNOWN_ERROR error. Messages with other codes are only logged.
 */
package com.alibaba.security.rp.jsbridge;

import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

class WuaTokenPlugin$1 extends Handler {

    final WuaTokenPlugin plugin;

    /**
     * The no-argument super constructor binds to the creating thread's looper, so messages are
     * handled on that thread.
     */
    WuaTokenPlugin$1(WuaTokenPlugin outer) {
        super();
        plugin = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i("getWuaToken handler:", "getWuaToken-handleMsg:" + msg.what);
        super.handleMessage(msg);
        WVResult wvResult = new WVResult();
        if (msg.what == 11) {
            String wua = (String) msg.obj;
            if (!TextUtils.isEmpty(wua)) {
                wvResult.addData("wuaToken", wua);
                wvResult.setSuccess();
                Log.i("getWuaToken", wvResult.toJsonString());
                plugin.mCallback.success(wvResult);
            } else {
                wvResult.addData("errorMsg", "UNKNOWN_ERROR");
                Log.i(WuaTokenPlugin.TAG, "get WuaToken:result is null;apiName:GetWuaTokenApi");
                plugin.mCallback.error(wvResult);
            }
        }
    }
}
