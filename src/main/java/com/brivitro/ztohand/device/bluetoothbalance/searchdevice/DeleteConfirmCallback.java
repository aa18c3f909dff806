package com.brivitro.ztohand.device.bluetoothbalance.searchdevice;

import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.device.bluetoothbalance.BluetoothBalanceManager;

/**
 * 确认删除常用设备：删掉后列表重建
 */
class DeleteConfirmCallback implements ZTODialog.OnClickListener {
    final BluetoothSearchPresenter presenter;
    final BluetoothSectionBean bean;

    DeleteConfirmCallback(BluetoothSearchPresenter presenter, BluetoothSectionBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        BluetoothBalanceManager.getInstance().deleteSavedDevice(bean.getDevice());
        if (presenter.isViewBound()) {
            presenter.refreshDeviceList();
        }
    }
}
