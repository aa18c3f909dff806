package com.brivitro.ztohand.device.bluetoothbalance;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.framework.balance.scale.ScaleManager;
import com.brivitro.ztohand.device.bluetoothbalance.monitorstatus.BluetoothStatusObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

/**
 * 蓝牙秤：在电子秤 SDK（ScaleManager）上搜索、连接（选定一台秤，收到第一个读数即连上）、断开；
 * 连上过的秤存为常用设备；状态与重量经 BluetoothStatusObserver 发给观察者
 */
public class BluetoothBalanceManager {

    public static final int REQUEST_ENABLE_BLUETOOTH = 0x1301;
    /** 一次搜索的时长 */
    static final long SCAN_PERIOD = 10000L;
    private static final String KEY_SAVED_DEVICES = "KEY_BLUETOOTH_BALANCE_DEVICES";

    private static final BluetoothBalanceManager INSTANCE = new BluetoothBalanceManager();

    private final ScanResultListener resultListener = new ScanResultListener(this);
    private final BalanceCallback balanceCallback = new BalanceCallback(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanTimeout = this::stopScan;
    private volatile Device connectedDevice;
    private BalanceScanCallback scanCallback;
    private boolean scanning;
    private Context receiverContext;

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                resultListener.onBluetoothStateChanged(true);
            } else if (state == BluetoothAdapter.STATE_OFF) {
                resultListener.onBluetoothStateChanged(false);
            }
        }
    };

    public static BluetoothBalanceManager getInstance() {
        return INSTANCE;
    }

    /**
     * 蓝牙已开返回 true；否则请用户打开蓝牙（REQUEST_ENABLE_BLUETOOTH）。此后蓝牙开关的变化都会发给观察者
     */
    public boolean checkBluetoothEnabled(Activity activity) {
        if (receiverContext == null) {
            receiverContext = activity.getApplicationContext();
            receiverContext.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            BluetoothStatusObserver.getInstance().notifyStatus(9, "此设备不支持蓝牙");
            return false;
        }
        if (!adapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
            return false;
        }
        return true;
    }

    public void registerObserver(Observer observer) {
        BluetoothStatusObserver.getInstance().addObserver(observer);
    }

    public void unregisterObserver(Observer observer) {
        BluetoothStatusObserver.getInstance().deleteObserver(observer);
    }

    /**
     * 搜索附近的秤 SCAN_PERIOD 毫秒，过程交给 callback
     */
    public void startScan(Activity activity, BalanceScanCallback callback) {
        this.scanCallback = callback;
        ScaleManager scaleManager = ScaleManager.getInstance();
        scaleManager.initBle(activity);
        scaleManager.setResultListener(resultListener::onDeviceFound);
        scaleManager.setDataListener(balanceCallback);
        handler.removeCallbacks(scanTimeout);
        scanning = true;
        resultListener.onScanStart();
        scaleManager.startScan();
        handler.postDelayed(scanTimeout, SCAN_PERIOD);
    }

    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (scanning) {
            scanning = false;
            ScaleManager.getInstance().stopScan();
            resultListener.onScanFinish();
        }
    }

    /**
     * 页面离开：不再转交搜索结果，也不再听蓝牙开关；已连上的秤保持连接
     */
    public void release() {
        scanCallback = null;
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(bluetoothStateReceiver);
            receiverContext = null;
        }
    }

    BalanceScanCallback getScanCallback() {
        return scanCallback;
    }

    /**
     * 选定这台秤；收到它的第一个读数即连上（6），超时没有读数为连接失败（7）
     */
    public void connect(Activity activity, Device device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            BluetoothStatusObserver.getInstance().notifyStatus(9, "请先打开蓝牙");
            BluetoothStatusObserver.getInstance().notifyStatus(7, device);
            return;
        }
        ScaleManager scaleManager = ScaleManager.getInstance();
        scaleManager.initBle(activity);
        scaleManager.setDataListener(balanceCallback);
        if (!scanning) {
            scaleManager.startScan();
        }
        scaleManager.selectDevice(device);
    }

    public void disconnect() {
        ScaleManager.getInstance().disconnect();
    }

    public boolean isConnected() {
        return connectedDevice != null && ScaleManager.getInstance().hasTargetDevice();
    }

    public Device getConnectedDevice() {
        return connectedDevice;
    }

    /**
     * 连上的秤存为常用设备（排在最前）
     */
    public void setConnectedDevice(Device device) {
        this.connectedDevice = device;
        if (device != null && !TextUtils.isEmpty(device.getAddress())) {
            List<Device> devices = getSavedDevices();
            removeByAddress(devices, device.getAddress());
            Device saved = new Device();
            saved.setName(device.getName());
            saved.setAddress(device.getAddress());
            devices.add(0, saved);
            ShareManager.getInstance().putString(KEY_SAVED_DEVICES, JsonUtil.toJson(devices));
        }
    }

    public List<Device> getSavedDevices() {
        List<Device> devices = JsonUtil.toList(Device.class, ShareManager.getInstance().getString(KEY_SAVED_DEVICES));
        return devices == null ? new ArrayList<>() : devices;
    }

    /**
     * 删除常用设备；删的是连着的秤时先断开
     */
    public void deleteSavedDevice(Device device) {
        if (device == null) {
            return;
        }
        if (connectedDevice != null && TextUtils.equals(connectedDevice.getAddress(), device.getAddress())) {
            disconnect();
        }
        List<Device> devices = getSavedDevices();
        removeByAddress(devices, device.getAddress());
        ShareManager.getInstance().putString(KEY_SAVED_DEVICES, JsonUtil.toJson(devices));
    }

    private static void removeByAddress(List<Device> devices, String address) {
        Iterator<Device> it = devices.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().getAddress(), address)) {
                it.remove();
            }
        }
    }
}
