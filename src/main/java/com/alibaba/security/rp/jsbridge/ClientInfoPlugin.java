/*
 * Copies every key/value pair from ClientInfoManager's client info map into a JSON object and
 * reports it as a success under "clientInfo" unless its string form is empty. If putting one entry
 * throws, its stack trace is printed and that entry is skipped, so the remaining entries are still
 * added.
 */
package com.alibaba.security.rp.jsbridge;

import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.rp.utils.ClientInfoManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get Client Info plugin Used for getting client identifying information
 */
public class ClientInfoPlugin extends BaseJsPlugin {

    private static final String ERROR_NO_INFO = "NO_INFO";
    private static final String TAG = ClientInfoPlugin.class.getSimpleName();

    @Override
    protected boolean execute(final String input) {
        WVResult result = new WVResult();

        JSONObject newJsonObject = new JSONObject();
        for (Map.Entry<String, String> e : ClientInfoManager.getInstance().getClientInfo().entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            try {
                newJsonObject.put(key, value);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(newJsonObject.toString())) {
            result.addData("errorMsg", ERROR_NO_INFO);
        } else {
            result.setSuccess();
            result.addData("clientInfo", newJsonObject);
            Log.i(TAG, "clientInfo:" + result.toJsonString());
            mCallback.success(result);
        }

        // Returns true whichever branch ran.
        return true;
    }
}
