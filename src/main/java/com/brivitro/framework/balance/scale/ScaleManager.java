/*
 * Singleton that turns scale readings from a BleScanner into SDK callbacks. initBle creates the
 * scanner with this object as its ScaleListener, so every scale found enters through onScaleFound.
 * While scanning, each new address goes once to resultListener; when a name chosen by selectDevice
 * matches, dispatchScale converts the reading for dataListener and arms a once-per-second timeout
 * check. startScan must run before data arrives for the timeout to work, because only it creates
 * the Timer that scheduleTimeout and cancelTimer share. disconnect and reset end the session and
 * send event code 2.
 */
package com.brivitro.framework.balance.scale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.brivitro.framework.balance.callback.ResultListener;
import com.brivitro.framework.balance.util.BluetoothUtils;
import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.framework.balance.device.data.ZkScaleDevice;
import com.brivitro.framework.balance.device.DeviceDataListener;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * 电子秤SDK管理类
 */

public class ScaleManager implements ScaleListener {

    /**
     * Raw stability values as the device reports them; mapStable turns 0, 1 and 15 into 0, 1 and
     * 2.
     */
    private static final int STABLE_OFF = 0;
    private static final int STABLE_ON = 1;
    private static final int STABLE_UNSTABLE = 15;

    /**
     * Stays null if initBle was not called or BLE is unsupported; startScan and stopScan then skip
     * it.
     */
    private BleScanner bleScanner;
    /**
     * Created only in startScan and set to null by cancelTimer, so after a disconnect or a timeout
     * no new timeout check is armed until startScan runs again.
     */
    private Timer timer;
    /**
     * Keeps one recurring timeout task per Timer: scheduleTimeout clears it after the first call
     * and cancelTimer sets it back.
     */
    private boolean needSchedule = true;
    /**
     * Gates new-device reports in onScaleFound; startScan sets it, while selectDevice and stopScan
     * clear it.
     */
    private boolean scanning;
    /**
     * Makes onScaleFound send event 0 only for the first matching reading after selectDevice,
     * disconnect or reset.
     */
    private boolean firstEvent = true;
    private static final String TAG = "ZKScaleSDK";

    /**
     * Addresses already passed to resultListener; cleared on each startScan so that each device is
     * reported once per scan.
     */
    protected Set<String> seenAddresses = new HashSet<>();
    /**
     * Created eagerly in the static initializer; getInstance returns this one object.
     */
    private static ScaleManager instance;

    static {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        instance = new ScaleManager();
    }

    protected ResultListener resultListener;
    /**
     * Receives the readings and the device events 0 (first matching reading), 1 (no-data timeout)
     * and 2 (disconnect).
     */
    DeviceDataListener dataListener;
    /**
     * Set by selectDevice, passed with the timeout and disconnect events, and cleared by
     * disconnect.
     */
    Device currentDevice;
    /**
     * 当前回调的设备名称
     */
    String targetName;
    /**
     * 最后一次收到数据的时间
     */
    long lastUpdateTime;

    private ScaleManager() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public static ScaleManager getInstance() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return instance;
    }


    /**
     * Creates the scanner at most once, keeping the first one on later calls; on hardware without
     * BLE nothing is created, so a later call will try again.
     */
    @SuppressLint("NewApi")
    public void initBle(Context context) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (bleScanner == null) {
            if (BluetoothUtils.isBleSupported(context)) {
                bleScanner = new BleScanner(context, this);
            }
        }
    }

    public void setResultListener(ResultListener resultListener) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.resultListener = resultListener;
    }

    public void setDataListener(DeviceDataListener dataListener) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.dataListener = dataListener;
    }

    @SuppressLint("NewApi")
    public void startScan() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Reuses an existing Timer; a new one is created only after cancelTimer has dropped the
        // old one. Exceptions are printed and swallowed, and one thrown early leaves scanning
        // false.
        try{
            if (timer == null) {
                timer = new Timer();
            }
            Log.e(TAG, "is startScan");
            if (bleScanner != null) {
                bleScanner.start();
            }
            seenAddresses.clear();
            scanning = true;
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A null device is ignored. Otherwise the manager follows this device by name: scanning turns
     * off, which stops new-device reports, and firstEvent is re-armed for event 0.
     */
    public void selectDevice(Device device) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (device != null) {
            this.currentDevice = device;
            targetName = device.getName();
            scanning = false;
            firstEvent = true;
        }
    }

    @SuppressLint("NewApi")
    public void stopScan() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // The scanner is stopped and disconnected only while no target name is set; with a
            // target it keeps running and only the scanning flag is cleared.
            if (bleScanner != null && TextUtils.isEmpty(targetName)) {
                bleScanner.stop();
                bleScanner.disconnect();
            }
            scanning = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        stopScan();
        cancelTimer();
        // Event 2 is sent while currentDevice is still set; clearing targetName afterwards stops
        // onScaleFound from dispatching further readings.
        if (dataListener != null && currentDevice != null) {
            dataListener.onDeviceEvent(currentDevice, 2);
        }
        currentDevice = null;
        targetName = "";
        firstEvent = true;
        Log.e(TAG, "停止扫描");
    }

    /**
     * True from selectDevice of a named device until disconnect, reset or the data timeout clears
     * targetName.
     */
    public boolean hasTargetDevice() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return !TextUtils.isEmpty(targetName);
    }

    /**
     * Forwards only the name and address, in a fresh ZkScaleDevice. Types 0 and 1 both go to
     * onWeightData with the type as the last argument, and type 2 goes to onBodyData with the
     * three sizes. Any other type gives no data callback but still refreshes the timeout.
     */
    private void dispatchScale(ZkScaleDevice device) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ZkScaleDevice mDevice = new ZkScaleDevice();
        mDevice.setName(device.getName());
        mDevice.setAddress(device.getAddress());
        int stable = mapStable(device.getStable());
        if (device.getDeviceType() == 0) {
            if (dataListener != null) {
                dataListener.onWeightData(mDevice, device.getScaleKg(), stable, 0);
            }
        } else if (device.getDeviceType() == 1) {
            if (dataListener != null) {
                dataListener.onWeightData(mDevice, device.getScaleKg(), stable, 1);
            }
        } else if (device.getDeviceType() == 2) {
            if (dataListener != null) {
                dataListener.onBodyData(mDevice, stable, device.getLongCm(), device.getWideCm(), device.getHighCm());
            }
        }
        scheduleTimeout(mDevice);
    }

    /**
     * Each reading refreshes lastUpdateTime, but the recurring check is armed only once per Timer.
     * With the default 15000 ms and a last reading at t = 0, the ticks up to 15 s see at most
     * 15000 ms and pass; the tick near 16 s exceeds it and fires.
     */
    private void scheduleTimeout(Device device) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        lastUpdateTime = System.currentTimeMillis();
        if (needSchedule && timer != null) {
            // 每秒检查一次是否超时未收到数据
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (System.currentTimeMillis() - lastUpdateTime > scanTimeout) {
                        targetName = "";
                        if (dataListener != null) {
                            dataListener.onDeviceEvent(currentDevice, 1);
                        }
                        cancelTimer();
                    }
                }
            }, 0, 1000);
        }
        needSchedule = false;
    }

    /**
     * Does nothing when no Timer exists; otherwise the Timer and its task end, and needSchedule is
     * re-armed for the next Timer.
     */
    final void cancelTimer() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
            needSchedule = true;
        }
    }

    @Override
    public void onStateChanged(ZkScaleDevice device, int state) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only logs; state changes are not passed to any listener.
        Log.e(TAG, "state= " + state + device.toString());
    }

    @Override
    public void onScaleFound(ZkScaleDevice device) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // A discovery report needs scanning to be true and an address not yet seen in this
            // scan.
            if (resultListener != null && scanning && !seenAddresses.contains(device.getAddress())) {
                seenAddresses.add(device.getAddress());
                resultListener.onDeviceFound(device);
            }
            // 过滤数据
            if (dataListener != null) {
                // Only readings whose name equals the selected target are dispatched; with no
                // target, nothing reaches dataListener.
                if (!TextUtils.isEmpty(targetName)) {
                    if (TextUtils.equals(targetName, device.getName())) {
                        dispatchScale(device);
                        // Event 0 follows the first dispatched reading after a selection, so the
                        // data callback comes before it.
                        if (firstEvent) {
                            dataListener.onDeviceEvent(device, 0);
                        }
                        firstEvent = false;
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including one from a listener, is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 稳定状态Map
     */
    private int mapStable(int state) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int stable;
        // Unknown values, for example 2, map to -1.
        switch (state) {
            case STABLE_OFF:
                stable = 0;
                break;
            case STABLE_ON:
                stable = 1;
                break;
            case STABLE_UNSTABLE:
                stable = 2;
                break;
            default:
                stable = -1;
                break;
        }
        return stable;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeRaw(ZkScaleDevice device, byte[] value) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Needs the scanner that initBle creates.
        bleScanner.write(device, value);
    }

    private void connectDevice(ZkScaleDevice device) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Below API 18 nothing is connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bleScanner.connect(device);
        }
    }

    public void reset() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Works like disconnect but also drops dataListener, so readings reach no one until
        // setDataListener is called again.
        disconnect();
        firstEvent = true;
        dataListener = null;
    }

    /**
     * 设置无数据超时时间（毫秒）
     */
    public void setScanTimeout(long scanTimeout) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The running timer task reads this field on every tick, so a change applies to the
        // current countdown without rescheduling.
        this.scanTimeout = scanTimeout;
    }

    /**
     * Default of 15 s without data before event 1 fires.
     */
    long scanTimeout = 15 * 1000;
}
