package com.quavalio.badge.sender.hellojni;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.quavalio.badge.sender.d.Logger;
import com.quavalio.badge.sender.entity.Bytes;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 胸卡扫描枪的蓝牙服务：在 LE 扫描中找广播里带本机设备号的胸卡，连接其 GATT 服务，打开它的通知特征，
 * 把胸卡发来的帧（0x40 长度 'R' 'X' 数据 校验 0x2a）拼成完整帧后交给数据监听。
 * 状态：0 搜索中，1 搜索结束未找到，2 已连接，3 设备号变化，4 蓝牙关闭，5 蓝牙开启，6 连接中，
 * 7 蓝牙正在关闭，8 蓝牙正在开启，9 空闲（连接断开）。
 * handler 消息见 {@link BluetoothService$11}。
 */
public class BluetoothService extends Service {
    /** 标准的通知开关描述符 */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** 应答帧的数据：收妥 / 重发 */
    static final byte ACK_OK = 0x01;
    static final byte ACK_ERROR = 0x00;

    /** 扫码界面在前台 */
    public static boolean activityVisible;
    /** 本服务关掉的蓝牙在关闭后自动重开 */
    public static boolean autoRestart = true;

    public final Handler handler = new BluetoothService$11(this, Looper.getMainLooper());
    public boolean connected;
    public boolean connecting;
    /** 断开后自动重连 */
    public boolean autoConnect = true;
    public boolean canDiscovery;
    public boolean isEnable;
    public boolean isOnConnectionStateChange;
    public boolean waitingForServices;
    public boolean mNotifyAuto = true;
    public int state = -1;
    public final List<BLEDevice> bleDeviceList = new ArrayList<>();

    private final IBinder binder = new LocalBinder();
    private final BluetoothService$9 gattCallback = new BluetoothService$9(this);
    private final BluetoothAdapter.LeScanCallback foundCallback = new BluetoothService$13(this);
    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            scannedDevice = device;
            foundCallback.onLeScan(device, rssi, scanRecord);
        }
    };
    private final Runnable readRssi = new Runnable() {
        @Override
        public void run() {
            if (gatt != null) {
                gatt.readRemoteRssi();
            }
            handler.postDelayed(this, 1000L);
        }
    };
    private final String[] libraryPaths = {"arm64-v8a/", "armeabi-v7a/", "armeabi/", "x86_64/", "x86/"};
    private final Set<String> deviceNames = new LinkedHashSet<>();
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    private BluetoothDevice scannedDevice;
    private StateListener[] stateListeners = new StateListener[0];
    private DataListener dataListener;
    private DeviceFoundListener deviceFoundListener;
    private BluetoothService$12 receiver;
    private String deviceId = "";
    private int scannedTimes;
    private int packetSize = 20;
    private boolean scanning;

    public interface StateListener {
        void onStateChanged(int state);
    }

    public interface DataListener {
        void onDataReceived(List<String> datas);
    }

    interface DeviceFoundListener {
        void onDeviceFound();
    }

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new BluetoothService$1(this).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        release();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    /**
     * 取蓝牙适配器并登记广播接收；设备不支持蓝牙时返回 false
     */
    public boolean initialize() {
        if (bluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = manager == null ? null : manager.getAdapter();
        }
        if (bluetoothAdapter == null) {
            Logger.error("pxtgz", "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        if (receiver == null) {
            receiver = new BluetoothService$12(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.quavalio.ble.action_startrssi");
            filter.addAction("com.quavalio.ble.action_stoprssi");
            filter.addAction("com.quavalio.bluetooth.le.ACTION_SET_NOTIFY_AUTO");
            filter.addAction("com.quavalio.bluetooth.le.ACTION_NOTIFY_OK");
            filter.addAction("com.quavalio.bluetooth.le.ACTION_NOTIFY_ERROR");
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(receiver, filter);
        }
        return true;
    }

    /**
     * 已连接时报告已连接；否则开始新一轮搜索（蓝牙关闭时先打开）
     */
    public void prepare() {
        if (connected) {
            setState(2);
            return;
        }
        if (connecting) {
            setState(6);
            return;
        }
        resetSearch();
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
            return;
        }
        handler.sendEmptyMessage(2);
    }

    public void resetSearch() {
        canDiscovery = false;
        scannedTimes = 0;
        deviceNames.clear();
        bleDeviceList.clear();
    }

    public void resetState() {
        scanLeDevice(false);
        closeGatt();
        connected = false;
        connecting = false;
        isOnConnectionStateChange = false;
        waitingForServices = false;
        scannedTimes = 0;
        frame.reset();
    }

    public void restartBluetooth() {
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    public void scanLeDevice(boolean enable) {
        if (bluetoothAdapter == null) {
            return;
        }
        if (enable) {
            scanning = bluetoothAdapter.startLeScan(scanCallback);
            if (scanning) {
                setState(0);
            }
        } else if (scanning) {
            scanning = false;
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    public List<String> getDevices() {
        return new ArrayList<>(deviceNames);
    }

    /**
     * 本机设备号（胸卡扫到后在广播里带回）。不叫 getDeviceId：API 34 起 Context.getDeviceId() 返回 int
     */
    public String getBadgeDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
        setState(3);
    }

    /**
     * 同一监听只登记一次
     */
    public void setStateListener(StateListener listener) {
        if (listener == null || Arrays.asList(stateListeners).contains(listener)) {
            return;
        }
        StateListener[] listeners = Arrays.copyOf(stateListeners, stateListeners.length + 1);
        listeners[stateListeners.length] = listener;
        stateListeners = listeners;
    }

    public void setDataListener(DataListener listener) {
        this.dataListener = listener;
    }

    /**
     * 搜索中每找到一台新命名的设备，把它加进设备列表并通知
     */
    public void setDeviceListListener(final ListDeviceListener listener) {
        deviceFoundListener = listener == null ? null : new DeviceFoundListener() {
            @Override
            public void onDeviceFound() {
                BLEDevice device = new BLEDevice(scannedDevice.getName(), scannedDevice.getAddress());
                bleDeviceList.add(device);
                listener.onDiscovery(device);
            }
        };
    }

    public void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action));
        if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
            // 服务发现 5 秒内没有回来就重新发现（消息 5）
            waitingForServices = true;
            handler.removeMessages(5);
            handler.sendEmptyMessageDelayed(5, 5000L);
        } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            handler.removeMessages(5);
            handler.removeMessages(6);
            onServicesDiscovered();
        }
    }

    private void onServicesDiscovered() {
        characteristic = null;
        for (BluetoothGattService service : gatt == null ? new ArrayList<BluetoothGattService>() : gatt.getServices()) {
            for (BluetoothGattCharacteristic candidate : service.getCharacteristics()) {
                if (characteristic == null && (candidate.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    characteristic = candidate;
                }
            }
        }
        if (characteristic == null) {
            Logger.error("pxtgatt", "badge service not found");
            disconnect();
            handler.sendEmptyMessageDelayed(2, 500L);
            return;
        }
        setNotify(mNotifyAuto, characteristic);
        gatt.requestMtu(247);
        connected = true;
        connecting = false;
        autoConnect = true;
        setState(2);
    }

    /**
     * 主动断开：关闭连接，不自动重连
     */
    public void disconnect() {
        handleDisconnect(false);
    }

    /**
     * 连接断开；reconnect 为 true（对端断开）且允许自动重连时重新搜索
     */
    public void handleDisconnect(boolean reconnect) {
        boolean wasConnected = connected;
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(9);
        handler.removeCallbacks(readRssi);
        closeGatt();
        connected = false;
        connecting = false;
        waitingForServices = false;
        frame.reset();
        if (reconnect && autoConnect && wasConnected) {
            resetSearch();
            handler.sendEmptyMessage(2);
        } else {
            setState(9);
        }
    }

    public void startReadRssi() {
        handler.removeCallbacks(readRssi);
        handler.post(readRssi);
    }

    public void stopReadRssi() {
        handler.removeCallbacks(readRssi);
    }

    /**
     * 停止搜索、断开连接并放开所有监听
     */
    public void release() {
        autoConnect = false;
        canDiscovery = true;
        handler.removeCallbacksAndMessages(null);
        scanLeDevice(false);
        if (connected || connecting) {
            disconnect();
        }
        stateListeners = new StateListener[0];
        dataListener = null;
        deviceFoundListener = null;
    }

    private void setState(int state) {
        this.state = state;
        for (StateListener listener : stateListeners) {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        characteristic = null;
    }

    private boolean connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        closeGatt();
        connecting = true;
        gatt = device.connectGatt(this, false, gattCallback);
        if (gatt == null) {
            connecting = false;
            return false;
        }
        return true;
    }

    private void setNotify(boolean enable, BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) {
            return;
        }
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * 把一帧按包长分段写给胸卡
     */
    private void write(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        if (gatt == null || characteristic == null) {
            return;
        }
        for (int start = 0; start < bytes.length; start += packetSize) {
            characteristic.setValue(Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + packetSize)));
            gatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * 通知分段到来：拼到一帧完整（按第二字节的长度）后校验，取出数据交给监听，每行一个条码
     */
    private void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (value == null || value.length == 0) {
            return;
        }
        if (frame.size() == 0 && value[0] != 0x40) {
            Logger.error("pxtgatt", "drop packet without frame start");
            return;
        }
        frame.write(value, 0, value.length);
        byte[] bytes = frame.toByteArray();
        if (bytes.length < 2 || bytes.length < (bytes[1] & 0xFF) + 4) {
            return;
        }
        frame.reset();
        if (!new Bytes().isComplatedBytes(bytes)) {
            Logger.error("pxtgatt", "bad frame " + Arrays.toString(bytes));
            if (mNotifyAuto) {
                write(characteristic, Bytes.newBytes(new byte[]{ACK_ERROR}, false));
            }
            return;
        }
        String text = new String(bytes, 4, bytes.length - 6, Charset.forName("UTF-8"));
        List<String> datas = new ArrayList<>();
        for (String code : text.split("[\\r\\n]+")) {
            if (!code.trim().isEmpty()) {
                datas.add(code.trim());
            }
        }
        if (mNotifyAuto) {
            write(characteristic, Bytes.newBytes(new byte[]{ACK_OK}, false));
        }
        if (dataListener != null && !datas.isEmpty()) {
            dataListener.onDataReceived(datas);
        }
    }

    static void access$3400(BluetoothService service, int packetSize) {
        service.packetSize = packetSize;
    }

    static void access$3500(BluetoothService service, BluetoothGattCharacteristic characteristic) {
        service.onCharacteristicChanged(characteristic);
    }

    static void access$3600(BluetoothService service, boolean enable, BluetoothGattCharacteristic characteristic) {
        service.setNotify(enable, characteristic);
    }

    static boolean access$3700(BluetoothService service, String address) {
        return service.connect(address);
    }

    static String[] access$3800(BluetoothService service) {
        return service.libraryPaths;
    }

    static void access$3900(BluetoothService service, int scannedTimes) {
        service.scannedTimes = scannedTimes;
    }

    static BluetoothGatt access$4000(BluetoothService service) {
        return service.gatt;
    }

    static void access$4100(BluetoothService service, BluetoothGattCharacteristic characteristic) {
        service.write(characteristic, Bytes.newBytes(new byte[]{ACK_OK}, false));
    }

    static int access$4200(BluetoothService service) {
        return service.scannedTimes;
    }

    static void access$4300(BluetoothService service, BluetoothGattCharacteristic characteristic) {
        service.write(characteristic, Bytes.newBytes(new byte[]{ACK_ERROR}, false));
    }

    static void access$4400(BluetoothService service) {
        service.scannedTimes++;
    }

    static BluetoothAdapter access$4600(BluetoothService service) {
        return service.bluetoothAdapter;
    }

    static StateListener[] access$4800(BluetoothService service) {
        return service.stateListeners;
    }

    static BluetoothGattCharacteristic access$4900(BluetoothService service) {
        return service.characteristic;
    }

    static String access$5000(BluetoothService service) {
        return service.deviceId;
    }

    static Set<String> access$5100(BluetoothService service) {
        return service.deviceNames;
    }

    static DeviceFoundListener access$5200(BluetoothService service) {
        return service.deviceFoundListener;
    }
}
