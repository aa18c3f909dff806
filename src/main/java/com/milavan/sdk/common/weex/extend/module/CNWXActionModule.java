package com.milavan.sdk.common.weex.extend.module;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "actionSheet": a list of choices ({title, items}); the page is told the index chosen, or -1.
 */
public class CNWXActionModule extends WXModule {

    @JSMethod
    public void show(String param, final JSCallback callback) {
        JSONObject options = JSON.parseObject(param);
        JSONArray items = options == null ? null : options.getJSONArray("items");
        String[] labels = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.getString(i);
        }
        new AlertDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(options == null ? null : options.getString("title"))
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(callback, which);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        answer(callback, -1);
                    }
                })
                .show();
    }

    private static void answer(JSCallback callback, int index) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", index >= 0);
        result.put("index", index);
        callback.invoke(result);
    }
}
