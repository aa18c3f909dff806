/*
 * Screen operations the search presenter drives: showing the saved and scanned lists, scanning and
 * loading indicators, a connecting tip given as a string resource, and change notifications that
 * make the lists redraw.
 */
package com.brivitro.ztohand.device.bluetoothbalance.searchdevice;

import android.support.annotation.StringRes;

import com.brivitro.base.ui.IBaseView;

import java.util.List;

public interface BluetoothSearchView extends IBaseView {
    void showConnectingTip(@StringRes int resId);

    void showSectionList(List<BluetoothSectionBean> list);

    void showScannedList(List<BluetoothSectionBean> list);

    void showLoading();

    void notifyItemChanged();

    void showScanning();

    void hideScanning();

    void hideLoading();

    void notifyListChanged();
}
