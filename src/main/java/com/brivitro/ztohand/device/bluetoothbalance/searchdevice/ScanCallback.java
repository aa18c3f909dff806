package com.brivitro.ztohand.device.bluetoothbalance.searchdevice;

import android.text.TextUtils;

import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.ztohand.device.bluetoothbalance.BalanceScanCallback;

/**
 * 搜索过程回到页面：搜到的秤（常用列表和已搜到的不重复）加进 scannedBeans，结束时收起搜索提示
 */
class ScanCallback implements BalanceScanCallback {
    final BluetoothSearchPresenter presenter;

    ScanCallback(BluetoothSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScanStart() {
        if (presenter.isViewBound()) {
            presenter.getView().showScanning();
        }
    }

    @Override
    public void onDeviceFound(Device device) {
        if (!presenter.isViewBound() || device == null) {
            return;
        }
        if (contains(presenter.sectionBeans, device) || contains(presenter.scannedBeans, device)) {
            return;
        }
        BluetoothSectionBean bean = new BluetoothSectionBean(6);
        bean.setDevice(device);
        bean.setBluetoothConnectState(3);
        presenter.scannedBeans.add(bean);
        presenter.getView().notifyListChanged();
    }

    @Override
    public void onScanFinish() {
        if (presenter.isViewBound()) {
            presenter.getView().hideScanning();
        }
    }

    private static boolean contains(java.util.List<BluetoothSectionBean> beans, Device device) {
        for (BluetoothSectionBean bean : beans) {
            if (bean.getDevice() != null && TextUtils.equals(bean.getDevice().getAddress(), device.getAddress())) {
                return true;
            }
        }
        return false;
    }
}
