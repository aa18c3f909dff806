/*
 * Drives the scale search screen. It builds a list of saved scales from BluetoothBalanceManager,
 * holds a second list of scales found by scanning, and keeps both in step with status objects the
 * manager delivers through java.util.Observer. onActivityStart starts a scan when Bluetooth is on
 * and registers as observer, and unboundView undoes this. Status 5 rebuilds the saved list, 6
 * marks a device connected and moves it to the top, 7 and 8 mark it disconnected, and 9 shows a
 * message. Taps go through canConnect, connectDevice and onDeviceSelected, which ask the manager
 * to connect, disconnect or confirm deletion.
 */
package com.brivitro.ztohand.device.bluetoothbalance.searchdevice;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.ztohand.device.bluetoothbalance.BluetoothBalanceManager;
import com.brivitro.ztohand.device.bluetoothbalance.monitorstatus.BluetoothBalanceStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BluetoothSearchPresenter extends NewBasePresenter<BluetoothSearchView> implements Observer {
    /**
     * Saved-device rows: a single type-4 row with no device when nothing is saved, otherwise
     * type-5 rows in connect state 2 for the connected device and 3 for the rest.
     */
    List<BluetoothSectionBean> sectionBeans = new ArrayList();
    /**
     * Rows for devices from the current scan; cleared when a scan starts and whenever the saved
     * list is rebuilt.
     */
    volatile List<BluetoothSectionBean> scannedBeans = new ArrayList();

    public BluetoothSearchPresenter(BluetoothSearchView bluetoothSearchView) {
        super(bluetoothSearchView);
    }

    /**
     * The scan starts only if checkBluetoothEnabled reports Bluetooth on, but registration happens
     * either way so later status objects still reach update.
     */
    public void onActivityStart(Activity activity) {
        if (BluetoothBalanceManager.getInstance().checkBluetoothEnabled(activity)) {
            startScan(activity);
        }
        BluetoothBalanceManager.getInstance().registerObserver(this);
    }

    /**
     * Stops the scan and releases the manager before unregistering, then lets the base class drop
     * the view.
     */
    @Override // com.brivitro.base.ui.NewBasePresenter
    public void unboundView() {
        BluetoothBalanceManager.getInstance().stopScan();
        BluetoothBalanceManager.getInstance().release();
        BluetoothBalanceManager.getInstance().unregisterObserver(this);
        super.unboundView();
    }

    @Override // java.util.Observer
    public void update(Observable observable, Object obj) {
        BluetoothSectionBean bluetoothSectionBean;
        BluetoothSectionBean scannedBean;
        Device connectedDevice;
        if (this.mView != null && (obj instanceof BluetoothBalanceStatus)) {
            BluetoothBalanceStatus bluetoothBalanceStatus = (BluetoothBalanceStatus) obj;
            // Status 5 ends loading and rebuilds both lists from the manager's saved devices.
            if (5 == bluetoothBalanceStatus.getStatusCode()) {
                this.mView.hideLoading();
                this.mView.notifyListChanged();
                refreshDeviceList();
            } else if (9 == bluetoothBalanceStatus.getStatusCode()) {
                // Status 9 shows its payload as text through string concatenation, so a payload of
                // any type is accepted.
                this.mView.toast("" + bluetoothBalanceStatus.getObject());
            } else {
                // The payload counts as the device only when it is a Device; otherwise device
                // stays null and the 6, 7 and 8 branches change no rows.
                Device device = bluetoothBalanceStatus.getObject() instanceof Device ? (Device) bluetoothBalanceStatus.getObject() : null;
                // Codes 7 and 8 both end a connection, but only 7 also shows the failure toast.
                if (8 == bluetoothBalanceStatus.getStatusCode() || 7 == bluetoothBalanceStatus.getStatusCode()) {
                    Log.d("----------列表-", "update: 断开链接");
                    if (device != null) {
                        if (7 == bluetoothBalanceStatus.getStatusCode()) {
                            this.mView.toast("连接失败");
                        }
                        this.mView.logPageAction("bluetooth_scales_fail");
                        Iterator<BluetoothSectionBean> it = this.sectionBeans.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            BluetoothSectionBean next = it.next();
                            // Only a saved row (type 5) for the same MAC that is in state 2 goes
                            // back to state 3, and the first such match ends the search.
                            if (!(next.getDevice() == null || !TextUtils.equals(device.getAddress(), next.getDevice().getAddress()) || next.getItemType() != 5 || next.getBluetoothConnectState() != 2)) {
                                next.setBluetoothConnectState(3);
                                this.mView.notifyItemChanged();
                                break;
                            }
                        }
                    }
                } else if (6 == bluetoothBalanceStatus.getStatusCode() && device != null) {
                    this.mView.logPageAction("bluetooth_scales_success");
                    Iterator<BluetoothSectionBean> it2 = this.sectionBeans.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            bluetoothSectionBean = it2.next();
                            if (!(bluetoothSectionBean.getDevice() == null || !TextUtils.equals(device.getAddress(), bluetoothSectionBean.getDevice().getAddress()))) {
                                connectedDevice = device;
                                break;
                            }
                        } else {
                            connectedDevice = device;
                            bluetoothSectionBean = null;
                            break;
                        }
                    }
                    // A saved row for the device is set to state 2 and, when it is type 5, moved
                    // to index 0; a scanned row with the same MAC is removed so the device appears
                    // once.
                    if (bluetoothSectionBean != null) {
                        bluetoothSectionBean.setBluetoothConnectState(2);
                        if (bluetoothSectionBean.getItemType() == 5) {
                            this.sectionBeans.remove(bluetoothSectionBean);
                            this.sectionBeans.add(0, bluetoothSectionBean);
                        }
                        if (this.scannedBeans != null) {
                            Iterator<BluetoothSectionBean> it3 = this.scannedBeans.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                BluetoothSectionBean next2 = it3.next();
                                if (next2.getDevice() != null && TextUtils.equals(connectedDevice.getAddress(), next2.getDevice().getAddress())) {
                                    it3.remove();
                                    break;
                                }
                            }
                        }
                    } else {
                        // Otherwise the row is taken from the scanned list, made a type-5 row in
                        // state 2 and put at the top of the saved list, replacing the placeholder
                        // row if it is first; for example saved [placeholder] and scanned [A, B]
                        // become saved [B] and scanned [A] when B connects.
                        Iterator<BluetoothSectionBean> it4 = this.scannedBeans.iterator();
                        while (true) {
                            if (!it4.hasNext()) {
                                scannedBean = null;
                                break;
                            }
                            scannedBean = it4.next();
                            if (!(scannedBean.getDevice() == null || !TextUtils.equals(connectedDevice.getAddress(), scannedBean.getDevice().getAddress()))) {
                                break;
                            }
                        }
                        BluetoothSectionBean connectedBean = scannedBean;
                        if (connectedBean != null && this.scannedBeans != null) {
                            connectedBean.setBluetoothConnectState(2);
                            connectedBean.setItemType(5);
                            this.scannedBeans.remove(connectedBean);
                            if (this.sectionBeans != null) {
                                if (this.sectionBeans.size() > 0 && this.sectionBeans.get(0).getItemType() == 4) {
                                    this.sectionBeans.remove(0);
                                }
                                this.sectionBeans.add(0, connectedBean);
                            }
                        }
                    }
                    // Loading is shown, the lists redrawn and success toasted after any status 6
                    // with a device, even when no row matched its MAC.
                    this.mView.showLoading();
                    this.mView.notifyListChanged();
                    this.mView.toast("连接成功");
                }
            }
        }
    }

    /**
     * Rebuilds the saved rows from getSavedDevices, shows them, then empties the scanned rows, so
     * devices found by an earlier scan are dropped on every refresh, including each status 5.
     */
    public void refreshDeviceList() {
        this.sectionBeans.clear();
        List<Device> devices = BluetoothBalanceManager.getInstance().getSavedDevices();
        // An empty or missing saved list becomes a single type-4 row that has no device.
        if (CollectionUtil.isEmpty(devices)) {
            this.sectionBeans.add(new BluetoothSectionBean(4));
        } else {
            for (Device device : devices) {
                BluetoothSectionBean bluetoothSectionBean = new BluetoothSectionBean(5);
                bluetoothSectionBean.setDevice(device);
                bluetoothSectionBean.setBluetoothConnectState(3);
                // A matching MAC is not enough: isConnected must also be true, so a device still
                // recorded but no longer connected stays in state 3.
                boolean isCurrent = BluetoothBalanceManager.getInstance().getConnectedDevice() != null && TextUtils.equals(device.getAddress(), BluetoothBalanceManager.getInstance().getConnectedDevice().getAddress());
                if (isCurrent && BluetoothBalanceManager.getInstance().isConnected()) {
                    bluetoothSectionBean.setBluetoothConnectState(2);
                }
                this.sectionBeans.add(bluetoothSectionBean);
            }
        }
        Log.d("----------列表-", "初始化蓝牙设备数据 = " + JsonUtil.toJson(this.sectionBeans));
        this.mView.showSectionList(this.sectionBeans);
        this.scannedBeans.clear();
        this.mView.showScannedList(this.scannedBeans);
    }

    /**
     * Old scan rows are cleared and the scanning state shown before the manager is asked to scan;
     * scan results come back to a ScanCallback bound to this presenter.
     */
    public void startScan(Activity activity) {
        this.scannedBeans.clear();
        this.mView.showScanning();
        BluetoothBalanceManager.getInstance().startScan(activity, new ScanCallback(this));
    }

    /**
     * Tapping a connected row (state 2) disconnects at once; any other row with a device opens a
     * delete dialog whose confirm button runs DeleteConfirmCallback for that row. A null row or
     * one without a device is ignored.
     */
    public void onDeviceSelected(BluetoothSectionBean bluetoothSectionBean) {
        if (bluetoothSectionBean != null && bluetoothSectionBean.getDevice() != null) {
            if (bluetoothSectionBean.getBluetoothConnectState() == 2) {
                Log.d("----------列表-", "主动断开 = " + JsonUtil.toJson(bluetoothSectionBean));
                BluetoothBalanceManager.getInstance().disconnect();
                return;
            }
            this.mView.showAlertDialog(getString(R.string.delete_cur_device), getString(com.brivitro.sso.R.string.cancel), null, getString(com.brivitro.sso.R.string.confirm_ok), new DeleteConfirmCallback(this, bluetoothSectionBean));
        }
    }

    /**
     * Returns true only for a row with a device that is not in state 2 while the manager reports
     * no connection; while a connection is active it shows a tip dialog and returns false.
     */
    public boolean canConnect(Activity activity, BluetoothSectionBean bluetoothSectionBean) {
        if (bluetoothSectionBean == null || bluetoothSectionBean.getDevice() == null || bluetoothSectionBean.getBluetoothConnectState() == 2) {
            return false;
        }
        if (!BluetoothBalanceManager.getInstance().isConnected()) {
            return true;
        }
        this.mView.showAlertDialog(getString(R.string.connect_tip), null, null, getString(R.string.makeSure), null);
        return false;
    }

    /**
     * Hides loading first, then for a row with a device that is not in state 2 it sets state 1,
     * shows loading and the connecting tip, and asks the manager to connect; the result later
     * arrives through update.
     */
    public void connectDevice(Activity activity, BluetoothSectionBean bluetoothSectionBean) {
        this.mView.hideLoading();
        if (bluetoothSectionBean != null && bluetoothSectionBean.getDevice() != null && bluetoothSectionBean.getBluetoothConnectState() != 2) {
            Log.d("----------列表-", "正在链接：" + bluetoothSectionBean.getDevice().getName());
            this.mView.logPageAction("bluetooth_scales_sum");
            bluetoothSectionBean.setBluetoothConnectState(1);
            this.mView.showLoading();
            this.mView.showConnectingTip(R.string.connecting_now);
            BluetoothBalanceManager.getInstance().connect(activity, bluetoothSectionBean.getDevice());
        }
    }

    /**
     * address must not be null, since the lookup calls equals on it.
     */
    public void connectDeviceByAddress(Activity activity, String address) {
        connectDevice(activity, findOrCreateSectionBean(address));
    }

    /**
     * Searches the saved rows and then the scanned rows by MAC; if neither has it, a type-6 row in
     * state 3 holding a new Device with only the address set is appended to the scanned list and
     * returned.
     */
    private BluetoothSectionBean findOrCreateSectionBean(String address) {
        Iterator<BluetoothSectionBean> it = this.sectionBeans.iterator();
        while (it.hasNext()) {
            BluetoothSectionBean next = it.next();
            if (!(next.getDevice() == null || !address.equals(next.getDevice().getAddress()))) {
                return next;
            }
        }
        Iterator<BluetoothSectionBean> it2 = this.scannedBeans.iterator();
        while (it2.hasNext()) {
            BluetoothSectionBean next2 = it2.next();
            if (address.equals(next2.getDevice().getAddress())) {
                return next2;
            }
        }
        BluetoothSectionBean bluetoothSectionBean = new BluetoothSectionBean(6);
        bluetoothSectionBean.setBluetoothConnectState(3);
        Device device = new Device();
        device.setAddress(address);
        bluetoothSectionBean.setDevice(device);
        this.scannedBeans.add(bluetoothSectionBean);
        return bluetoothSectionBean;
    }

    // Lets the scan callbacks reach the view from outside this class
    BluetoothSearchView getView() {
        return mView;
    }
}
