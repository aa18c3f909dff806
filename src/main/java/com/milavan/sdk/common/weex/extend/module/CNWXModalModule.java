package com.milavan.sdk.common.weex.extend.module;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * "CNCModal": alert and confirm dialogs ({title, message, okTitle, cancelTitle}); the page is told
 * which button was pressed ("ok" or "cancel").
 */
public class CNWXModalModule extends WXModule {

    @JSMethod
    public void alert(String param, JSCallback callback) {
        dialog(param, callback, false);
    }

    @JSMethod
    public void confirm(String param, JSCallback callback) {
        dialog(param, callback, true);
    }

    private void dialog(String param, final JSCallback callback, boolean withCancel) {
        JSONObject options = param == null ? new JSONObject() : JSON.parseObject(param);
        AlertDialog.Builder builder = new AlertDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(options.getString("title"))
                .setMessage(options.getString("message"))
                .setCancelable(false)
                .setPositiveButton(text(options, "okTitle", "确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CNWXLocalStorageModule.answer(callback, true, "ok");
                    }
                });
        if (withCancel) {
            builder.setNegativeButton(text(options, "cancelTitle", "取消"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CNWXLocalStorageModule.answer(callback, true, "cancel");
                }
            });
        }
        builder.show();
    }

    private static String text(JSONObject options, String key, String fallback) {
        String value = options.getString(key);
        return value == null ? fallback : value;
    }
}
