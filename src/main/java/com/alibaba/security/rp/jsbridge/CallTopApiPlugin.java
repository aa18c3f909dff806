/*
 * Bridges a JavaScript request into a blocking TOP call that runs on a worker thread, then reports
 * the result through the plugin callback. execute parses the input JSON for a "methodName" string
 * and a flat "params" object, and copies each parameter into a string map. It then starts a thread
 * that calls TopHelper.callTopSync and posts the result as a message to a Handler created on the
 * calling thread. That Handler sends success with the raw string, or an error when the string is
 * empty. If parsing fails, execute reports UNKNOWN_ERROR and returns false before any thread
 * starts.
 */
package com.alibaba.security.rp.jsbridge;

import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.rp.utils.TopHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin used to call a TOP API.
 */
public class CallTopApiPlugin extends BaseJsPlugin {
    private static final String ERROR_UNKNOWN = "UNKNOWN_ERROR";
    private static final String API_NAME = "CallTopApi";
    static final String TAG = CallTopApiPlugin.class.getSimpleName();

    @Override
    protected boolean execute(String input) {
        final HashMap<String, String> tempParams = new HashMap<String, String>();
        JSONObject json;
        try {
            json = new JSONObject(input);
        } catch (JSONException e) {
            WVResult wvResult = new WVResult();
            wvResult.addData("errorMsg", ERROR_UNKNOWN);
            Log.i(TAG, "call top api: parse params json error;apiName:" + API_NAME);
            mCallback.error(wvResult);
            return false;
        }

        String methodTemp;
        try {
            methodTemp = json.getString("methodName");
            Log.i("callTop", "method:" + methodTemp);
            JSONObject arrParams = json.getJSONObject("params");
            Log.i("callTop", "arrParams:" + arrParams);
            // Each value is read with getString, so every parameter reaches the call as a string.
            for (Iterator nameItr = arrParams.keys(); nameItr.hasNext(); ) {
                Log.i("callTop", "nameItr:" + nameItr.hasNext());
                String ret = (String) nameItr.next();
                Log.i("callTop", "nameItr:" + ret + "{" + arrParams.getString(ret) + "}");
                tempParams.put(ret, arrParams.getString(ret));
            }
        } catch (JSONException e) {
            WVResult wvResult = new WVResult();
            wvResult.addData("errorMsg", ERROR_UNKNOWN);
            Log.i(TAG, "call top api: parse json error;apiName:" + API_NAME);
            mCallback.error(wvResult);
            return false;
        }
        // The worker thread sets this message code and the handler checks it, so messages with any
        // other code are ignored.
        final int MSG_CALL_TOP_RESULT = 10;
        final String method = methodTemp;
        // A Handler made with no arguments binds to the looper of the thread running execute, so
        // execute must run on a thread that has a looper, and the callback runs on that thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                WVResult wvResult = new WVResult();
                if (msg.what == MSG_CALL_TOP_RESULT) {
                    String resultStr = (String) msg.obj;
                    Log.d("sync_calltop_result.", "" + resultStr);
                    if (TextUtils.isEmpty(resultStr)) {
                        wvResult.addData("errorMsg", ERROR_UNKNOWN);
                        Log.i(TAG, "call top api: result is null;apiName:" + API_NAME);
                        mCallback.error(wvResult);
                    } else {
                        wvResult.setSuccess();
                        wvResult.addData("response", resultStr);
                        // On success the callback receives the raw response string itself.
                        mCallback.success(resultStr);
                    }

                }
            }

        };
        // The worker thread gets its own shallow copy of the map.
        final HashMap<String, String> paramsCopy = (HashMap<String, String>) tempParams.clone();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = TopHelper.callTopSync(method, paramsCopy);
                Log.i("callTop", "method:" + method + " result:" + result);
                Message msg = Message.obtain();
                msg.what = MSG_CALL_TOP_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
        // Returning true only means the call has started; the outcome arrives later through the
        // Handler.
        return true;
    }

}
