/*
 * Shows short toast messages requested from JavaScript under the name "ZRNToast". All three entry
 * points behave the same way. Each logs the message, then posts a LENGTH_SHORT toast on the UI
 * thread using the application context. Any exception thrown while building or showing the toast
 * is swallowed.
 */
package com.brivitro.framework.zrn.modules;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.brivitro.framework.zrn.LRNLog;

public class RNToast extends LegoRNJavaModule {

    public RNToast(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNToast";
    }

    @ReactMethod
    public void show(String message) {
        LRNLog.d("RNToast, show message=" + message);
        // The toast is created inside the posted runnable, so it is always built on the UI thread.
        runOnUiThread(() -> {
            try {
                Toast.makeText(getReactApplicationContext(), message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        });
    }

    @ReactMethod
    public void showSuccess(String message) {
        // Looks the same as show; only the log line marks it as a success.
        LRNLog.d("RNToast, showSuccess message=" + message);
        runOnUiThread(() -> {
            try {
                Toast.makeText(getReactApplicationContext(), message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        });
    }

    @ReactMethod
    public void showError(String message) {
        // Looks the same as show; only the log line marks it as an error.
        LRNLog.d("RNToast, showError message=" + message);
        runOnUiThread(() -> {
            try {
                Toast.makeText(getReactApplicationContext(), message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        });
    }

}
