/*
 * Binds to the local BluetoothService and forwards its connection lifecycle to the caller's
 * listeners. bindService starts the binding. When the binder arrives, onServiceConnected
 * initialises the service, attaches the state listener, settles the device id and then reports
 * onConnected; if initialisation fails it unbinds and reports error 100 instead. Until then
 * service is null, so the search, disconnect, device id and data listener methods do nothing or
 * fall back to defaults. onDestroy releases the service, unbinds and drops the context.
 */
package com.brivitro.framework.smartscanner;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quavalio.badge.sender.hellojni.BluetoothService;
import com.brivitro.framework.smartscanner.listener.CompletionListener;
import com.brivitro.framework.smartscanner.listener.ErrorListener;
import com.brivitro.framework.smartscanner.listener.ScannerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接管理器.
 */
class ConnectManager {

    /**
     * Forwards service state changes to scannerCallback; it is attached to the service only after
     * the service has initialised.
     */
    private final BluetoothService.StateListener stateListener;
    /**
     * Set from the binder in onServiceConnected and not cleared by onServiceDisconnected or
     * onDestroy.
     */
    @Nullable private BluetoothService service;

    private final ServiceConnection serviceConnection;
    private Context context;
    /**
     * True from a bind call that did not throw until the next unbindService, so a second unbind is
     * skipped.
     */
    private boolean bound;

    /**
     * Id cached from the last connection, which getDeviceId returns while no service is attached.
     */
    private String deviceId;
    ScannerCallback scannerCallback;
    private ErrorListener errorListener;

    public ConnectManager(@NonNull Context context) {

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder binder) {
                ConnectManager.this.onServiceConnected(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                Logger.log(">>> ConnectManager onServiceDisconnected");
                if (scannerCallback != null) {
                    scannerCallback.onDisconnected();
                }
            }
        };

        stateListener = new BluetoothService.StateListener() {
            @Override
            public void onStateChanged(final int state) {
                Logger.log(">>> ConnectManager onStateChange " + state);
                if (scannerCallback != null) {
                    try {
                        // Listener exceptions are caught here so they never propagate back into
                        // the service that reports the state.
                        scannerCallback.onStateChanged(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Only the application context is kept, so the manager does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    public void bindService() {
        Logger.log(">>> ConnectManager bindBluetoothService");
        try {
            Intent bindIntent = new Intent(this.context, BluetoothService.class);
            this.context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            // Set only when the bindService call returned without throwing.
            bound = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds only while a binding is held; otherwise unbindService is skipped.
     */
    public void unbindService() {
        if (!bound) {
            return;
        }
        // Cleared before the call, so an unbindService that throws still leaves the manager marked
        // unbound.
        bound = false;
        Logger.log(">>> ConnectManager unbindBluetoothService");
        try {
            this.context.unbindService(serviceConnection);
        } catch (Exception ignored) {
        }
    }

    @NonNull
    public List<String> getScannedDevices() {
        // Returns a fresh empty list rather than null while no service is attached.
        return service != null ? service.getDevices() : new ArrayList<String>();
    }

    @Nullable
    public String getDeviceId() {
        // Null before the first connection has cached an id.
        return service != null ? service.getBadgeDeviceId() : deviceId;
    }

    public void setDeviceId(String deviceId) {
        if (service != null) {
            // With no service attached the id is dropped, and the cached deviceId is not updated
            // either.
            service.setDeviceId(deviceId);
        }
    }

    public void resetConnection() {
        if (service != null) {
            service.handler.sendEmptyMessage(7);
        }
    }

    public void disconnect() {
        // Skipped while the service reports it is not connected.
        if (service != null && service.connected) {
            Logger.log(">>> ConnectManager disconnect");
            service.disconnect();
        }
    }

    public void startSearch() {
        if (service != null) {
            Logger.log(">>> ConnectManager startSearch");
            service.autoConnect = false;
            service.handler.sendEmptyMessage(2);
        }
    }

    public void restartSearch() {
        if (service != null) {
            Logger.log(">>> ConnectManager restartSearch");
            service.autoConnect = false;
            // Differs from startSearch only by calling resetSearch before posting the same handler
            // message.
            service.resetSearch();
            service.handler.sendEmptyMessage(2);
        }
    }

    public void stopSearch() {
        if (service != null) {
            service.handler.sendEmptyMessage(1);
        }
    }

    public void cancelReconnect() {
        // An established or in-progress connection keeps its auto-connect flag untouched.
        if (service != null && !service.connected && !service.connecting) {
            service.autoConnect = false;
        }
    }

    public void setScannerCallback(ScannerCallback callback) {
        this.scannerCallback = callback;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setDataListener(final CompletionListener completionListener) {
        if (service != null) {
            // Takes effect only while a service is attached; a listener set earlier is lost. The
            // received list is ignored and only onComplete is reported.
            service.setDataListener(new BluetoothService.DataListener() {
                @Override
                public void onDataReceived(List<String> datas) {
                    try {
                        if (completionListener != null) {
                            completionListener.onComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void onDestroy() {
        Logger.log(">>> ConnectManager onDestroy");
        // The service is released before unbinding, and the context is cleared last because
        // unbindService still needs it.
        if (service != null) {
            try {
                service.release();
            } catch (Exception ignored) {
            }
        }
        unbindService();
        context = null;
    }

    @SuppressLint("HardwareIds")
    private void onServiceConnected(IBinder binder) {
        // The binder must be a BluetoothService.LocalBinder; any other type makes this cast throw
        // ClassCastException.
        service = ((BluetoothService.LocalBinder) binder).getService();
        if (!service.initialize()) {
            Logger.log(">>> ConnectManager BluetoothService initialize failure");
            // On failure the binding is dropped and onConnected is never sent.
            unbindService();
            if (errorListener != null) {
                try {
                    errorListener.onError(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.log(">>> ConnectManager BluetoothService isConnected " + service.connected);
            service.setStateListener(stateListener);
            service.prepare();
            // With no existing or pending connection, auto-connect is switched off.
            if (!service.connected && !service.connecting) {
                service.autoConnect = false;
            }

            // A device id is generated only when the service has none; otherwise the service's own
            // id is cached.
            if (TextUtils.isEmpty(service.getBadgeDeviceId())) {
                // 获取设备ID前9位
                try {
                    // Takes the first nine characters of the serial; a shorter serial makes
                    // substring throw, and parseInt throws unless they form an integer, both
                    // leading to the fallback value.
                    deviceId = Build.SERIAL.substring(0, 9);
                    Integer.parseInt(deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                    deviceId = "123456789";
                }

                // 如果手机设备ID无法获取, 则随机生成一个
                if (TextUtils.equals(deviceId, "123456789")) {
                    SharedPreferences sharedPref = context.getSharedPreferences("hyco_dev_code", Context.MODE_PRIVATE);
                    deviceId = sharedPref.getString("deviceId", "");
                    if (TextUtils.isEmpty(deviceId)) {
                        // Yields 500000 to 599999, for example Math.random() of 0.25 gives 100000
                        // * 5.25 = 525000.
                        deviceId = String.valueOf((int) (100000 * (5 + Math.random())));
                        sharedPref.edit().putString("deviceId", deviceId).apply();
                    }
                }
                // Keeps six characters, so a serial prefix 012345678 becomes 012345; a generated
                // id is already six digits.
                deviceId = deviceId.substring(0, 6);
                service.setDeviceId(deviceId);

            } else {
                deviceId = service.getBadgeDeviceId();
            }

            // Sent after the id is settled, whether it came from the service or was generated
            // here.
            if (scannerCallback != null) {
                try {
                    scannerCallback.onConnected();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
