/*
 * Opens a scan screen from a URI and delivers its result to Weex as a global event rather than
 * through the JS callback. A local broadcast receiver, kept in mReceiver, waits for the scan
 * action. Starting a new scan first removes any receiver still pending, so at most one is live,
 * and destroying the activity removes the last one.
 */
package com.milavan.one.hybrid.common.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CNCZbarScan extends WXModule {
    private static final String TAG = "CNCZbarScan";
    private BroadcastReceiver mReceiver;

    @JSMethod(uiThread = true)
    public void startScan(String url,final JSCallback callback) {

        // An empty or null url does nothing, and the callback is not used on any path.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            final Intent intent = new Intent();
            intent.setData(uri);
            Log.i(TAG, "scan uri : " + uri);
            mWXSDKInstance.getContext().startActivity(intent);
            final LocalBroadcastManager instance = LocalBroadcastManager.getInstance(mWXSDKInstance.getContext());

            // Handles a single broadcast: it unregisters itself first, then clears mReceiver only
            // if a newer scan has not replaced it. A non-null SCAN_RESULT_DATA extra is wrapped as
            // {"json": data} and fired as the SCAN_RESULT_DATA global event; a null extra fires
            // nothing.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent1) {
                  instance.unregisterReceiver(this);
                  if (mReceiver == this) {
                      mReceiver = null;
                  }
                  Serializable data = intent1.getSerializableExtra("SCAN_RESULT_DATA");
                  Log.i(TAG, "scan broadcast data : " + data);

                    if (data != null) {
                            Map<String, Object> result = new HashMap<>();
                            result.put("json", data);
                            mWXSDKInstance.fireGlobalEventCallback("SCAN_RESULT_DATA", result);
                    }
                }
             };
            IntentFilter intentFilter = new IntentFilter("com.milavan.wireless.action.zbarscan");
            // Removes the receiver of an earlier scan that is still waiting, so its result can no
            // longer fire.
            if (mReceiver != null) {
                instance.unregisterReceiver(mReceiver);
            }
            mReceiver = receiver;
            instance.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Unregisters any receiver still pending when the activity is destroyed, so a late scan
     * broadcast is not delivered.
     */
    @Override
    public void onActivityDestroy() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mWXSDKInstance.getContext()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

}
