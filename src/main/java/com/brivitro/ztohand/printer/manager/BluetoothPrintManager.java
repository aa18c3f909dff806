package com.brivitro.ztohand.printer.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.brivitro.ble.print.listener.BluetoothStateListener;
import com.brivitro.ble.print.listener.DataListener;
import com.brivitro.ble.print.listener.PrinterCallback;
import com.brivitro.printer.PrintData;
import com.brivitro.printer.PrinterController;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.printer.bean.BluetoothPrinterDeviceInfo;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bean.PrinterDevice;

import java.util.ArrayList;
import java.util.List;

import printer.BluetoothPrinter;

/**
 * 蓝牙打印机：蓝牙开关、搜索（已配对的设备）、连接、断开，已添加的打印机列表
 */
public class BluetoothPrintManager {

    public static final int PRINTER_TYPE_NONE = 0;
    public static final int PRINTER_TYPE_BLUETOOTH = 1;
    static final String KEY_DEVICES = "bluetooth_printer_devices";

    private static BluetoothPrintManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PrinterController controller;
    private String connectedMac;
    private int printMode = -1;
    private BluetoothStateListener stateListener;
    private BroadcastReceiver stateReceiver;

    protected BluetoothPrintManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BluetoothPrintManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothPrintManager(context);
        }
        return instance;
    }

    /**
     * 当前连接的打印机类型
     */
    public static int getPrinterType() {
        return instance != null && instance.connectedMac != null ? PRINTER_TYPE_BLUETOOTH : PRINTER_TYPE_NONE;
    }

    /**
     * 能否打印：选中的打印机已连上
     */
    public boolean isAvailable(Context context) {
        return isDeviceConnected(context);
    }

    @SuppressLint("MissingPermission")
    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressLint("MissingPermission")
    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    /**
     * 搜索打印机：报告已配对的蓝牙设备，超时后结束
     */
    @SuppressLint("MissingPermission")
    public void search(final PrinterCallback callback, long timeout) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            callback.onFailure(-1, "蓝牙未开启");
            return;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            callback.onDeviceFound(device.getName(), device.getAddress());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onSearchFinished();
            }
        }, Math.min(timeout, 3000L));
    }

    /**
     * 连接打印机，结果交给 callback（主线程）
     */
    @SuppressLint("MissingPermission")
    public void connect(String name, final String mac, int timeout, final PrinterCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onFailure(-1, "打印机地址不正确");
            return;
        }
        disconnect();
        final PrinterController printer = new BluetoothPrinter(context);
        printer.setCallback(new com.brivitro.printer.callback.PrinterCallback() {
            @Override
            public void onDeviceReady(PrintData printData) {
                connectedMac = mac;
                controller = printer;
                handler.post(() -> callback.onConnected(true));
            }

            @Override
            public void onStatusChanged(int code, String message) {
                if (code != 0) {
                    connectedMac = null;
                    handler.post(() -> callback.onFailure(code, message));
                }
            }
        });
        printer.connect(adapter.getRemoteDevice(mac), PRINTER_TYPE_BLUETOOTH);
    }

    public void disconnect() {
        if (controller != null) {
            controller.disconnect();
        }
        controller = null;
        connectedMac = null;
    }

    public boolean isDeviceConnected(Context context) {
        return controller != null && connectedMac != null;
    }

    public boolean isConnected() {
        return isDeviceConnected(context);
    }

    /**
     * 这一次打印用的模板，-1 为按单号的模板
     */
    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }

    public int getPrintMode() {
        return printMode;
    }

    /**
     * 在已连接的打印机上逐张打印，每张的结果（第几张）交给 listener
     */
    public void print(List<PrintBean> beans, int timeout, final DataListener listener) {
        PrinterManager.getInstance(context).printBatch(beans, 0, timeout, new PrinterManager.printStatusCallback() {
            @Override
            public void onPrintResult(boolean success, String msg, int index) {
                listener.onData(success, msg, index);
            }
        });
    }

    /**
     * 蓝牙开关和设备连上的通知；传 null 取消
     */
    public void setStateListener(BluetoothStateListener listener) {
        this.stateListener = listener;
        if (listener != null && stateReceiver == null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    BluetoothStateListener l = stateListener;
                    if (l == null) {
                        return;
                    }
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        if (state == BluetoothAdapter.STATE_ON) {
                            l.onBluetoothOpened();
                        } else if (state == BluetoothAdapter.STATE_OFF) {
                            l.onBluetoothClosed();
                        }
                    } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null) {
                            l.onDeviceConnected(device.getName(), device.getAddress());
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            context.registerReceiver(stateReceiver, filter);
        } else if (listener == null && stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    /**
     * 连接中的打印机驱动，没有连接时为 null
     */
    public PrinterController getController() {
        return controller;
    }

    public List<BluetoothPrinterDeviceInfo> getDevices() {
        List<BluetoothPrinterDeviceInfo> devices = new ArrayList<>();
        for (PrinterDevice device : getPrinterDevices()) {
            if (device.getBluetoothPrinterDeviceInfo() != null) {
                devices.add(device.getBluetoothPrinterDeviceInfo());
            }
        }
        return devices;
    }

    public void savePrinterDevices(List<PrinterDevice> devices) {
        ShareManager.putList(KEY_DEVICES, devices == null ? new ArrayList<PrinterDevice>() : devices);
    }

    public List<PrinterDevice> getPrinterDevices() {
        List<PrinterDevice> devices = ShareManager.getList(KEY_DEVICES, PrinterDevice.class);
        return devices == null ? new ArrayList<PrinterDevice>() : devices;
    }
}
