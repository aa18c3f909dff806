/*
 * Lets the user pick the printer used for printing. Saved cloud and Bluetooth printers appear in
 * one list, and printers found by a Bluetooth scan appear in a second list. A Bluetooth search or
 * connect first passes a location-permission check and a Bluetooth-enabled check. When Bluetooth
 * is off, pendingAction and pendingDevice hold the request, and connectionListener resumes it in
 * onBluetoothOpened. Each successful choice is stored as current in CloudPrinterStore or
 * BluetoothPrinterCache, the saved list is persisted, an Event is posted when source is
 * MODE_SEND_EVENT, and the screen finishes. Cloud printers arrive from a scanner activity through
 * onActivityResult. Nickname edits and deletions change printerDevices in place and then save it
 * again.
 */
package com.brivitro.ztohand.printer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.base.router.RouterConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.ui.widget.EditDialog;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.DialogUtil;
import com.brivitro.base.utils.PermissionUtil;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.ble.print.listener.BluetoothStateListener;
import com.brivitro.ble.print.listener.PrinterCallback;
import com.brivitro.ztohand.api.entity.request.ReqBluetoothBean;
import com.brivitro.ztohand.printer.bean.BluetoothPrinterDeviceInfo;
import com.brivitro.ztohand.printer.bean.PrinterDevice;
import com.brivitro.ztohand.printer.manager.BluetoothPrintManager;
import com.brivitro.ztohand.printer.manager.BluetoothPrinterCache;
import com.brivitro.ztohand.printer.manager.PrinterManager;
import com.brivitro.ztohand.printer.request.CloudPrinterDeviceInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设置
 */

@Route(path = RouterConfig.ACTIVITY_DEVICE_PRINTERS)
@NBSInstrumented
public class BluetoothSetActivity extends ZZTActivity implements AdapterView.OnItemClickListener, PrinterDeviceAdapter.PrinterActionListener {

    /**
     * Trace handle used by the instrumentation hooks in the lifecycle overrides at the end of the
     * class.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * When source equals MODE_SEND_EVENT, each of the three success paths (cloud selection,
     * scanned cloud printer, Bluetooth connect) posts Event code 1. MODE_BROWSE is the default and
     * posts nothing.
     */
    public static final int MODE_SEND_EVENT = 1;
    public static final int MODE_BROWSE = 2;

    /**
     * Same values as the literals 1 and 2 that are written to pendingAction: 1 means a search
     * waits for Bluetooth and 2 means a connect waits for Bluetooth.
     */
    public static final int ACTION_SEARCH = 1;
    public static final int ACTION_CONNECT = 2;

    @IntDef({MODE_SEND_EVENT, MODE_BROWSE})
    @Retention(RetentionPolicy.SOURCE) public @interface Mode {
    }
    /**
     * Shows printerDevices, the saved printers, through deviceAdapter. A click goes to
     * connectDevice.
     */
    @BindView(R.id.lv1) ListView lv1;
    /**
     * Shows bluetoothDevices, the scan results. A click goes straight to connectBluetoothPrinter.
     */
    @BindView(R.id.lv2)
    ListView lv2;
    /**
     * Visible from the start of doSearch until a search callback finishes or fails. An item click
     * also hides it.
     */
    @BindView(R.id.tv_searching)
    TextView tvSearching;
    /**
     * Text is always set by updateDeviceName.
     */
    @BindView(R.id.tv_bluetoothName)
    TextView tvBluetoothName;
    /**
     * Singleton manager whose state listener is replaced with this activity's connectionListener
     * in initView.
     */
    BluetoothPrintManager printerManager;
    @BindView(com.brivitro.ui.R.id.toolbar_right)
    TextView toolbar_right;
    List<BluetoothPrinterDeviceInfo> bluetoothDevices = new ArrayList<>();  //搜索到的蓝牙设备
    List<PrinterDevice> printerDevices = new ArrayList<>();  //已有设备
    /**
     * Reads bluetoothDevices directly, so every change to that list needs refreshAdapter to be
     * shown.
     */
    BluetoothDeviceAdapter<BluetoothPrinterDeviceInfo> bluetoothAdapter;
    /**
     * Guards against overlapping scans. deleteDevice also clears it when the current Bluetooth
     * printer is removed.
     */
    boolean searching = false;
    /**
     * -1 means nothing waits. onBluetoothOpened consumes the value and onBluetoothClosed drops it.
     */
    int pendingAction = -1;
    private PrinterDeviceAdapter<PrinterDevice> deviceAdapter;

    /**
     * Starts without EXTRA_DATA, so source stays MODE_BROWSE and no Event is posted on success.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BluetoothSetActivity.class));
    }

    /**
     * The source passed here is read back in initView. Request code 100 belongs to the caller's
     * onActivityResult.
     */
    public static void startForResult(Activity context, int source) {
        Intent intent = new Intent(context, BluetoothSetActivity.class);
        intent.putExtra("EXTRA_DATA", source);
        context.startActivityForResult(intent, 100);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bluetoothset;
    }

    /**
     * Order matters: source is read first, then the manager listener is installed, then the saved
     * printers are copied into this activity's own list. Because addAll copies the entries, later
     * edits persist only through savePrinterDevices and saveCloudPrinters.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initTintBar(com.brivitro.ui.R.color.blue_bar);
        initTitleBar("我的打印机");
        toolbar_right.setText("使用说明");
        toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (getIntent() != null) {
            // A missing extra falls back to MODE_BROWSE, the same value as the field initialiser.
            source = getIntent().getIntExtra("EXTRA_DATA", MODE_BROWSE);
        }

        printerManager = BluetoothPrintManager.getInstance(this);
        // Bluetooth state events go to this instance until another screen sets its own listener.
        printerManager.setStateListener(connectionListener);
        printerDevices.addAll(PrinterManager.getInstance(this).getPrinterDevices());
        deviceAdapter = new PrinterDeviceAdapter<>(this, printerDevices, R.layout.bluetooth_ssid_item, this);
        lv1.setAdapter(deviceAdapter);
        bluetoothAdapter = new BluetoothDeviceAdapter<>(this, bluetoothDevices, R.layout.bluetooth_ssid_item);
        lv2.setAdapter(bluetoothAdapter);
        lv1.setOnItemClickListener(this);
        lv2.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        updateDeviceName();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * A stored cloud printer wins: its nickname is shown, or its tag if the nickname is empty.
     * Otherwise the cached Bluetooth printer is shown only while the manager is connected, as its
     * nickname or as name and MAC joined by "--", for example "ZTO-1--00:11:22:33:44:55". With
     * neither, the no-device text is shown. It runs on every resume and after each change on this
     * screen.
     */
    @SuppressLint("SetTextI18n")
    private void updateDeviceName() {
        if (CloudPrinterStore.hasCloudPrinter()) {
            String savePrinter = !TextUtils.isEmpty(CloudPrinterStore.getCloudPrinter().getNickName())
                    ? CloudPrinterStore.getCloudPrinter().getNickName() : CloudPrinterStore.getCloudPrinter().getTag();
            tvBluetoothName.setText(savePrinter);
        } else {
            BluetoothPrinterDeviceInfo deviceInfo = BluetoothPrinterCache.getPrinter(BluetoothSetActivity.this);
            if (printerManager.isConnected() && deviceInfo != null) {
                if (TextUtils.isEmpty(deviceInfo.getNickName())) {
                    tvBluetoothName.setText(deviceInfo.getName() + "--" + deviceInfo.getMac());
                } else {
                    tvBluetoothName.setText(deviceInfo.getNickName());
                }
            } else {
                tvBluetoothName.setText("暂无配对设备");
            }
        }
    }

    /**
     * Request code 2 comes from startSearch and connectDevice. A grant does nothing here, so the
     * user must tap again to search or connect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // On Android M and below the result counts as granted whatever grantResults holds,
                // because runtime permissions start at M.
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    //  已授权
                } else {
                    //  未授权
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                    // A false rationale after a denial means the system will not prompt again, so
                    // the else branch sends the user to the app's settings page instead.
                    if (showRequestPermission) {
                        new AlertDialog.Builder(this)
                                .setTitle("")
                                .setMessage("软件需要定位权限，拒绝后无法正常使用，您确定?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Declining the explanation closes the whole screen.
                                        finish();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Asks again with the same request code, so the answer
                                        // comes back into this switch.
                                        requestPermissions(PermissionUtil.PERMISSIONS_LOCATION, 2);
                                    }
                                })
                                .show();
                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle("权限申请")
                                .setMessage("在设置-应用-掌中通-权限中开启定位权限，以正常使用软件。")
                                .setPositiveButton("去设置", new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens this app's own details page, identified by a
                                        // "package:" URI built from getPackageName().
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                }
                break;
        }
    }

    /**
     * btn_addcloud opens the cloud scanner with request code 12001. btn_search is ignored while a
     * scan is running.
     */
    @OnClick({R.id.btn_addcloud, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addcloud:
                startActivityForResult(new Intent(BluetoothSetActivity.this,
                        CloudPrintScannerActivity.class), 12001);
                break;
            case R.id.btn_search:
                // searching is set when doSearch starts and is cleared only by the search callbacks'
                // failure or finish.
                if (searching) {
                    toast("正在搜索。。。请勿重复点击！");
                } else {
                    startSearch();
                }
                break;
        }
    }

    /**
     * Acts only when the scanner returns result code 12002 for request 12001 with a
     * CloudPrinterDeviceInfo under "KEY_CLOUD_PRINT".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 12002 && requestCode == 12001) {
            if (data != null) {
                CloudPrinterDeviceInfo deviceInfo = (CloudPrinterDeviceInfo) data.getSerializableExtra("KEY_CLOUD_PRINT");

                //云打印机
                if (deviceInfo != null) {
                    // The Bluetooth connection and cached Bluetooth printer are dropped before the
                    // duplicate check. A printer already in the list then returns early without
                    // being stored as current, and the screen stays open.
                    printerManager.disconnect();
                    BluetoothPrinterCache.savePrinter(BluetoothSetActivity.this, null);
                    for (PrinterDevice printerDevice : this.printerDevices) {
                        //已配置的就不再添加
                        if (deviceInfo.equals(printerDevice.getCloudPrinterDeviceInfo())) {
                            return;
                        }
                    }
                    PrinterDevice printerDevice1 = new PrinterDevice();
                    printerDevice1.setCloudPrinterDeviceInfo(deviceInfo);
                    this.printerDevices.add(printerDevice1);
                    deviceAdapter.notifyDataSetChanged();
                    CloudPrinterStore.saveCloudPrinter(deviceInfo);
                    saveCloudPrinters();
                    updateDeviceName();
                    toast("打印机连接成功");
                    // finish() only schedules the close, so the Event below is still posted.
                    finish();
                    if (source == MODE_SEND_EVENT) {
                        EventBusUtil.sendEvent(new Event<>(1, "打印机连接成功"));
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the stored cloud list from printerDevices in list order, skipping Bluetooth-only
     * entries, which savePrinterDevices stores instead. Every add, rename or delete must call this
     * to keep the stored list matching the screen.
     */
    private void saveCloudPrinters() {
        List<CloudPrinterDeviceInfo> deviceInfos = new ArrayList<>();
        for (PrinterDevice printerDevice : this.printerDevices) {
            if (printerDevice.getCloudPrinterDeviceInfo() != null) {
                deviceInfos.add(printerDevice.getCloudPrinterDeviceInfo());
            }
        }
        CloudPrinterStore.saveCloudPrinterList(deviceInfos);
    }

    /**
     * On M and above, a missing fine-location grant triggers a request and returns without
     * searching. With the grant, or below M, a disabled adapter records pendingAction 1 and the
     * search restarts from onBluetoothOpened.
     */
    private void startSearch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PermissionUtil.PERMISSIONS_LOCATION, 2);
            } else {
                if (printerManager.isBluetoothEnabled()) {
                    doSearch();
                } else {
                    pendingAction = 1;
                    printerManager.enableBluetooth();
                }
            }
        } else {
            if (printerManager.isBluetoothEnabled()) {
                doSearch();
            } else {
                pendingAction = 1;
                printerManager.enableBluetooth();
            }
        }
    }

    /**
     * Default name filter. String.matches needs the whole name to match, hence the trailing ".*":
     * "ZTO-P1" passes and "Phone" does not. doSearch may replace it with the configured rule.
     */
    String printNamePattern = "^(QR|ZTO|JLP|HM|XT).*"; //系统规则

    /**
     * Runs only once permission and Bluetooth are settled. The configured "PRINT_RULE" overwrites
     * the field each time it is non-empty, and an empty value keeps whatever pattern was last set.
     */
    final void doSearch() {
        //获取最新的打印机搜索规则---如果获取不到本地默认
        String r = ConfigUtil.getAppSystemData("PRINT_RULE");
        if (!TextUtils.isEmpty(r)) {
            printNamePattern = r;
        }
        tvSearching.setVisibility(View.VISIBLE);
        searching = true;
        // Old results are cleared so each scan starts from an empty second list.
        bluetoothDevices.clear();
        refreshAdapter(bluetoothAdapter);
        // The manager gets a limit argument of 10000L. List changes made in the callbacks go
        // through refreshAdapter, which posts notifyDataSetChanged to the UI thread.
        printerManager.search(new PrinterCallback() {

            @Override
            public void onFailure(int errorCode, String message) {
                tvSearching.setVisibility(View.GONE);
                searching = false;
            }

            @Override
            public void onDeviceFound(String deviceName, String macAddress) {
                //------------ 添加规则过滤打印机品牌------------
                if (deviceName == null || !deviceName.matches(printNamePattern)) return;

                // 已在列表中的设备不重复添加
                for (BluetoothPrinterDeviceInfo bluetoothPrinterDeviceInfo : bluetoothDevices) {
                    // Within one scan, a device is identified by MAC alone.
                    if (macAddress.equals(bluetoothPrinterDeviceInfo.getMac())) {
                        return;
                    }
                }

                //过滤出已经配对的设备
                for (PrinterDevice printer : printerDevices) {
                    BluetoothPrinterDeviceInfo printerDeviceInfo = printer.getBluetoothPrinterDeviceInfo();
                    // A saved Bluetooth printer with the same name and MAC already shows in the
                    // first list, so it is left out of the scan list.
                    if (printerDeviceInfo != null && printerDeviceInfo.getName().equals(deviceName)
                        && printerDeviceInfo.getMac().equals(macAddress)) {
                        //过滤已经配对的设备
                        return;
                    }
                }
                BluetoothPrinterDeviceInfo deviceInfo = new BluetoothPrinterDeviceInfo();
                deviceInfo.setName(deviceName);
                deviceInfo.setMac(macAddress);
                // A saved printer with the same MAC but a different name lends its nickname. For
                // example, saved "ZTO-A" at AA:BB named "Front" makes found "ZTO-B" at AA:BB
                // appear with nickname "Front".
                for (PrinterDevice printer : printerDevices) {
                    if (printer.getBluetoothPrinterDeviceInfo() == null) {
                        continue;
                    }
                    if (deviceInfo.getMac().equals(printer.getBluetoothPrinterDeviceInfo().getMac())
                            && printer.getNickName() != null) {
                        deviceInfo.setNickName(printer.getNickName());
                    }
                }
                bluetoothDevices.add(deviceInfo);
                refreshAdapter(bluetoothAdapter);
            }

            @Override
            public void onSearchFinished() {
                tvSearching.setVisibility(View.GONE);
                searching = false;
            }
        }, 10000L);
    }

    /**
     * The position indexes the backing lists directly, so printerDevices and bluetoothDevices must
     * match what their adapters last showed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        tvSearching.setVisibility(View.GONE);
        if (parent.getId() == R.id.lv1) {
            //PrinterDevices 被选中
            PrinterDevice printerDevice = printerDevices.get(position);
            connectDevice(printerDevice);
        } else if (parent.getId() == R.id.lv2) {
            //可用设备被选中
            BluetoothPrinterDeviceInfo deviceInfo = bluetoothDevices.get(position);
            connectBluetoothPrinter(deviceInfo);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Choosing a cloud entry makes it current, clears the Bluetooth cache, disconnects and closes
     * the screen. Choosing a Bluetooth entry connects only when the manager reports no connected
     * device.
     */
    private void connectDevice(PrinterDevice printerDevice) {
        if (printerDevice.getCloudPrinterDeviceInfo() != null) {
            CloudPrinterStore.saveCloudPrinter(printerDevice.getCloudPrinterDeviceInfo());
            BluetoothPrinterCache.savePrinter(BluetoothSetActivity.this, null);
            printerManager.disconnect();
            updateDeviceName();
            toast("打印机连接成功");
            if (source == MODE_SEND_EVENT) {
                EventBusUtil.sendEvent(new Event<>(1, "打印机连接成功"));
            }
            finish();
        } else if (printerDevice.getBluetoothPrinterDeviceInfo() != null) {
            boolean connected = BluetoothPrintManager.getInstance(this).isDeviceConnected(this);
            if (connected) {
                toast("打印机已连接");
            } else {
                // Stored before the checks so that a connect deferred by the Bluetooth prompt can
                // be resumed in onBluetoothOpened with this device.
                pendingDevice = printerDevice.getBluetoothPrinterDeviceInfo();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // After a location prompt nothing resumes automatically; the user taps the
                        // entry again.
                        ActivityCompat.requestPermissions(this, PermissionUtil.PERMISSIONS_LOCATION, 2);
                    } else {
                        if (printerManager.isBluetoothEnabled()) {
                            connectBluetoothPrinter(printerDevice.getBluetoothPrinterDeviceInfo());
                        } else {
                            pendingAction = 2;
                            printerManager.enableBluetooth();
                        }
                    }
                } else {
                    if (printerManager.isBluetoothEnabled()) {
                        connectBluetoothPrinter(printerDevice.getBluetoothPrinterDeviceInfo());
                    } else {
                        pendingAction = 2;
                        printerManager.enableBluetooth();
                    }
                }
            }
        }
    }

    /**
     * True from the start of a connect attempt until its first callback. onFailure uses it so the
     * log entry and toast appear once per attempt.
     */
    private boolean connecting;
    BluetoothPrinterDeviceInfo pendingDevice;

    /**
     * Entries from the scan list reach here without going through connectDevice, so the Bluetooth
     * check is repeated here. A device missing its name or MAC fails at once with a toast.
     */
    private void connectBluetoothPrinter(final BluetoothPrinterDeviceInfo deviceInfo) {
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getName()) || TextUtils.isEmpty(deviceInfo.getMac())) {
            toast("打印机连接失败");
            return;
        }
        pendingDevice = deviceInfo;
        if (!printerManager.isBluetoothEnabled()) {
            pendingAction = 2;
            printerManager.enableBluetooth();
        } else {
            this.showProgress("正在连接打印机...");
            connecting = true;
            // The device's name, its MAC and a timeout of 10000 are passed to the manager, with a
            // callback that handles both outcomes.
            printerManager.connect(deviceInfo.getName(), deviceInfo.getMac(), 10000, new PrinterCallback() {
                @Override
                public void onFailure(int errorCode, String msg) {
                    // The progress dialog is dismissed and the cached Bluetooth printer cleared on
                    // every failure, even when connecting was already false.
                    dismiss();
                    if (connecting) {
                        connecting = false;
                        OpRecordUntil.eventRecord("LOG_TYPE_INFO", "", "蓝牙打印机链接失败，code-->" + errorCode + " msg-->" + msg);
                        toast("打印机连接失败");
                    }
                    BluetoothPrinterCache.savePrinter(BluetoothSetActivity.this, null);
                }

                @Override
                public void onConnected(boolean result) {
                    connecting = false;
                    dismiss();
                    // Overwrites the current cloud printer with an empty info object, the same
                    // value deleteDevice stores when the current cloud printer is removed.
                    CloudPrinterStore.saveCloudPrinter(new CloudPrinterDeviceInfo());
                    toast("打印机连接成功");
                    PrinterDevice printerDevice = new PrinterDevice();
                    printerDevice.setBluetoothPrinterDeviceInfo(deviceInfo);
                    // Any equal saved entry is removed and the new one appended, so a reconnected
                    // printer moves to the end of the list instead of appearing twice.
                    for (int i = 0; i < printerDevices.size(); i++) {
                        if (printerDevice.equals(printerDevices.get(i))) {
                            printerDevices.remove(i);
                            break;
                        }
                    }
                    BluetoothPrinterCache.savePrinter(BluetoothSetActivity.this, deviceInfo);
                    printerDevices.add(printerDevice);
                    deviceAdapter.notifyDataSetChanged();
                    // The cache is updated first, so updateDeviceName can show this device while
                    // the manager is connected.
                    printerManager.savePrinterDevices(printerDevices);
                    updateDeviceName();
                    //保存蓝牙已连接的打印机
                    bindPrinter(deviceInfo);

                    if (source == MODE_SEND_EVENT) {
                        EventBusUtil.sendEvent(new Event<>(1, "打印机连接成功"));
                    }
                    finish();
                }
            });
        }
    }

    /**
     * 绑定/保存打印机
     */
    private void bindPrinter(BluetoothPrinterDeviceInfo deviceInfo) {
        // Skipped when the device has no name. Otherwise the device info is wrapped in a
        // ReqBluetoothBean and handed to BluetoothPrinterBinder.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getName())) {
            return;
        }
        ReqBluetoothBean bluetoothBean = new ReqBluetoothBean(deviceInfo);
        new BluetoothPrinterBinder().bindBluetoothPrinter(bluetoothBean, new BluetoothPrinterBinder.BluetoothBillResult() {
            @Override
            public void getResultSuccess(Object result) {
            }

            @Override
            public void getResultFailed(String msg) {
            }
        });
    }

    /**
     * Finds the first saved entry equal to the clicked one and opens a name dialog limited to 15
     * characters. The index captured here is what setDeviceNickName later edits.
     */
    @Override
    public void onNickNameClick(final PrinterDevice printerDevice) {
        for (int i = 0; i < printerDevices.size(); i++) {
            if (printerDevice.equals(printerDevices.get(i))) {
                final int index = i;
                EditDialog dialog = new EditDialog(this);
                dialog.setMaxLength(15);
                dialog.setTitle("设置别名");
                dialog.setEditHint("设置别名");
                dialog.setOkListener(new EditDialog.OnOkListener() {
                    @Override
                    public void onOk(String content) {
                        setDeviceNickName(index, content);
                    }
                });
                dialog.show();
                break;
            }
        }
    }

    /**
     * Bluetooth entries and cloud entries that are not current take the first branch. That branch
     * copies the name onto a matching scan result (same name and MAC), saves both stored lists
     * and, when the entry is the cached current Bluetooth printer, rewrites the cache. The current
     * cloud printer is stored again as current so updateDeviceName shows the new name.
     */
    private void setDeviceNickName(int index, String content) {
        PrinterDevice printerDevice = printerDevices.get(index);
        if (printerDevice.getCloudPrinterDeviceInfo() == null
                || !printerDevice.getCloudPrinterDeviceInfo().equals(CloudPrinterStore.getCloudPrinter())) {
            for (BluetoothPrinterDeviceInfo deviceInfo : bluetoothDevices) {
                if (printerDevice.getBluetoothPrinterDeviceInfo() != null && deviceInfo.getName().equals(printerDevice.getBluetoothPrinterDeviceInfo().getName())
                        && deviceInfo.getMac().equals(printerDevice.getBluetoothPrinterDeviceInfo().getMac())) {
                    deviceInfo.setNickName(content);//传进来的nickname
                    break;
                }
            }
            printerDevice.setNickName(content);
            printerManager.savePrinterDevices(printerDevices);
            saveCloudPrinters();
            refreshAdapter(bluetoothAdapter);
            //设置已连接打印机别名
            BluetoothPrinterDeviceInfo curDevice = BluetoothPrinterCache.getPrinter(BluetoothSetActivity.this);
            // The cache keeps its own copy of the device, so a rename is shown by updateDeviceName
            // only once the copy is saved back.
            if (curDevice != null && printerDevice.getBluetoothPrinterDeviceInfo() != null && curDevice.getName().equals(printerDevice.getBluetoothPrinterDeviceInfo().getName())
                    && curDevice.getMac().equals(printerDevice.getBluetoothPrinterDeviceInfo().getMac())) {
                curDevice.setNickName(content);
                BluetoothPrinterCache.savePrinter(BluetoothSetActivity.this, curDevice);
            }
        } else {
            //设置别名是给已连接设备设置的需要更新最新连接的打印信息
            printerDevice.setNickName(content);
            CloudPrinterStore.saveCloudPrinter(printerDevice.getCloudPrinterDeviceInfo());
            saveCloudPrinters();//更新本地缓存列表（更新昵称）
        }
        printerDevice.setNickName(content);
        deviceAdapter.notifyDataSetChanged();
        updateDeviceName();
    }

    /**
     * Deletion happens only after the user confirms.
     */
    @Override
    public void onDeleteClick(final PrinterDevice printerDevice) {
        showConfirmation("是否删除打印机？", new DialogUtil.OnConfirmListener() {
            @Override
            public void onConfirm() {
                deleteDevice(printerDevice);
            }
        });
    }

    /**
     * Removes entries equal to the given one. While a printer is connected, it also releases the
     * deleted printer if it is the current Bluetooth or cloud printer. Both stored lists are then
     * rewritten. Any exception is printed and the deletion stops where it failed.
     */
    final void deleteDevice(PrinterDevice printerDevice) {
        try {
            if (printerDevice != null) {
                for (int i = 0; i < printerDevices.size(); i++) {
                    if (printerDevice.equals(printerDevices.get(i))) {
                        printerDevices.remove(i);
                    }
                }
                //连接中 更新设备名称
                if (PrinterManager.getInstance(BluetoothSetActivity.this).isConnected()) {
                    BluetoothPrinterDeviceInfo currDevice = BluetoothPrinterCache.getPrinter(BluetoothSetActivity.this);
                    BluetoothPrinterDeviceInfo removeDevice = printerDevice.getBluetoothPrinterDeviceInfo();
                    if (removeDevice != null && currDevice != null && removeDevice.getMac().equals(currDevice.getMac())
                            && removeDevice.getName().equals(currDevice.getName())) {
                        // Disconnecting the current printer also resets the search guard, so the
                        // search button works again.
                        searching = false;
                        printerManager.disconnect();
                        BluetoothPrinterCache.savePrinter(BluetoothSetActivity.this, null);
                    } else if (CloudPrinterStore.getCloudPrinter().equals(printerDevice.getCloudPrinterDeviceInfo())) {
                        //删除当前连接的设备
                        CloudPrinterStore.saveCloudPrinter(new CloudPrinterDeviceInfo());
                    }
                    updateDeviceName();
                }
                deviceAdapter.notifyDataSetChanged();
                saveCloudPrinters();
                printerManager.savePrinterDevices(printerDevices);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registered in initView. Its callbacks edit this activity's lists and pending request.
     */
    BluetoothStateListener connectionListener = new BluetoothStateListener() {

        @Override
        public void onDeviceConnected(String deviceName, String macAddress) {
            boolean find = false;
            for (BluetoothPrinterDeviceInfo deviceInfo : bluetoothDevices) {
                if (macAddress.equals(deviceInfo.getMac())) {
                    //恢复打印机连接时候 更新下名称
                    deviceInfo.setName(deviceName);
                    find = true;
                    break;
                }
            }
            if (!find) {
                BluetoothPrinterDeviceInfo deviceInfo = new BluetoothPrinterDeviceInfo();
                deviceInfo.setName(deviceName);
                deviceInfo.setMac(macAddress);
                bluetoothDevices.add(deviceInfo);
            }
        }

        @Override
        public void onBluetoothOpened() {
            // pendingAction is reset before the work starts, so a repeated opened event does not
            // run the search or connect twice.
            if (pendingAction != -1) {
                if (pendingAction == 1) {
                    pendingAction = -1;
                    doSearch();
                } else if (pendingAction == 2) {
                    pendingAction = -1;
                    connectBluetoothPrinter(pendingDevice);
                }
            }
        }

        @Override
        public void onBluetoothClosed() {
            // With Bluetooth off again, the waiting search or connect is dropped rather than run
            // later.
            pendingAction = -1;
        }
    };

    /**
     * 刷新适配器
     */
    private void refreshAdapter(final BluetoothDeviceAdapter<BluetoothPrinterDeviceInfo> adapter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs the callback OpRecordUntil returns for "1" before the activity is torn down.
        OpRecordUntil.getCallBack("1").callBack();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass's setup is inside the measured
        // span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
    
        // Reports the key press to instrumentation, then keeps the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        // Restart begin and end markers wrap the superclass call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStart() {
        // Marks the activity as started for the application-state monitor before the superclass
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Pairs with onStart so the monitor can tell when the activity leaves the foreground.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Overwritten in initView from EXTRA_DATA. The three success paths compare it with
     * MODE_SEND_EVENT.
     */
    private int source = MODE_BROWSE;
}
