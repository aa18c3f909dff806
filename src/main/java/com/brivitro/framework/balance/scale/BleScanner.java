package com.brivitro.framework.balance.scale;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.SparseArray;

import com.brivitro.framework.balance.device.data.ZkScaleDevice;
import com.brivitro.framework.balance.util.BluetoothUtils;

/**
 * 中科蓝牙秤的 BLE 广播扫描：秤（名称以 BTD 开头或含 SCA420）在厂商数据里广播读数——
 * 第 1 字节类型（0、1 重量，2 长宽高），第 2 字节稳定码，其后重量为 4 字节克数，长宽高为 3 个 2 字节毫米数（大端）。
 * 连接后可向秤写指令。
 */
@SuppressLint("MissingPermission")
public class BleScanner {

    private final Context context;
    private final ScaleListener listener;
    private BluetoothGatt gatt;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ZkScaleDevice device = parse(result);
            if (device != null) {
                listener.onScaleFound(device);
            }
        }
    };

    public BleScanner(Context context, ScaleListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    private BluetoothLeScanner scanner() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    public void start() {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
    }

    public void stop() {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    /** 一条广播对应的秤读数；不是秤或数据不完整时为 null */
    static ZkScaleDevice parse(ScanResult result) {
        String name = result.getDevice().getName();
        ScanRecord record = result.getScanRecord();
        if (name == null && record != null) {
            name = record.getDeviceName();
        }
        if (name == null || !(name.startsWith("BTD") || BluetoothUtils.isScaleName(name)) || record == null) {
            return null;
        }
        SparseArray<byte[]> data = record.getManufacturerSpecificData();
        if (data == null || data.size() == 0) {
            return null;
        }
        byte[] bytes = data.valueAt(0);
        if (bytes == null || bytes.length < 6) {
            return null;
        }
        ZkScaleDevice device = new ZkScaleDevice();
        device.setDevice(result.getDevice());
        device.setName(name);
        device.setAddress(result.getDevice().getAddress());
        device.setBalance(true);
        device.setDeviceType(bytes[0]);
        device.setStable(bytes[1] & 0xFF);
        if (bytes[0] == 2) {
            if (bytes.length < 8) {
                return null;
            }
            device.setSize(u16(bytes, 2) / 10.0, u16(bytes, 4) / 10.0, u16(bytes, 6) / 10.0);
        } else {
            long grams = ((long) (bytes[2] & 0xFF) << 24) | ((bytes[3] & 0xFF) << 16) | ((bytes[4] & 0xFF) << 8) | (bytes[5] & 0xFF);
            device.setScaleKg(grams / 1000.0);
        }
        return device;
    }

    private static int u16(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }

    public void connect(ZkScaleDevice device) {
        disconnect();
        gatt = device.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                listener.onStateChanged(device, newState);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                }
            }
        });
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /** 向秤的第一个可写特征写指令 */
    public void write(ZkScaleDevice device, byte[] value) {
        if (gatt == null) {
            return;
        }
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    c.setValue(value);
                    gatt.writeCharacteristic(c);
                    return;
                }
            }
        }
    }
}
