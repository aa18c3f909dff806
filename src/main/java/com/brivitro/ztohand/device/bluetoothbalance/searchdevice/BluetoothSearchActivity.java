package com.brivitro.ztohand.device.bluetoothbalance.searchdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.device.bluetoothbalance.BluetoothBalanceManager;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 蓝牙秤：常用设备与搜到的秤；点一台连接，点已连接的断开，常用设备可删除
 */
public class BluetoothSearchActivity extends ZZTActivity implements BluetoothSearchView {

    private BluetoothSearchPresenter presenter;
    private BalanceDeviceAdapter sectionAdapter;
    private BalanceDeviceAdapter scannedAdapter;
    private TextView tvTip;
    private TextView tvScan;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BluetoothSearchActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bluetooth_balance_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.bluetooth_balance_title);
        tvTip = findViewById(R.id.tv_balance_tip);
        tvScan = findViewById(R.id.tv_balance_scan);
        sectionAdapter = list(R.id.rv_saved_devices);
        scannedAdapter = list(R.id.rv_scanned_devices);
        presenter = new BluetoothSearchPresenter(this);
        tvScan.setOnClickListener(v -> {
            if (BluetoothBalanceManager.getInstance().checkBluetoothEnabled(this)) {
                presenter.startScan(this);
            }
        });
        presenter.refreshDeviceList();
        presenter.onActivityStart(this);
    }

    private BalanceDeviceAdapter list(int id) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BalanceDeviceAdapter adapter = new BalanceDeviceAdapter(null);
        adapter.setOnItemClickListener((a, view, position) -> {
            BluetoothSectionBean bean = (BluetoothSectionBean) a.getItem(position);
            if (bean.getBluetoothConnectState() == 2) {
                presenter.onDeviceSelected(bean);
            } else if (presenter.canConnect(this, bean)) {
                presenter.connectDevice(this, bean);
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) ->
                presenter.onDeviceSelected((BluetoothSectionBean) a.getItem(position)));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BluetoothBalanceManager.REQUEST_ENABLE_BLUETOOTH && resultCode == RESULT_OK) {
            presenter.startScan(this);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.unboundView();
        super.onDestroy();
    }

    @Override
    public void showConnectingTip(int resId) {
        tvTip.setText(resId);
    }

    @Override
    public void showSectionList(List<BluetoothSectionBean> list) {
        sectionAdapter.setNewData(list);
    }

    @Override
    public void showScannedList(List<BluetoothSectionBean> list) {
        scannedAdapter.setNewData(list);
    }

    @Override
    public void showLoading() {
        tvTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        tvTip.setVisibility(View.GONE);
    }

    @Override
    public void notifyItemChanged() {
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyListChanged() {
        sectionAdapter.notifyDataSetChanged();
        scannedAdapter.notifyDataSetChanged();
    }

    @Override
    public void showScanning() {
        tvScan.setEnabled(false);
        tvScan.setText(R.string.bluetooth_balance_scanning);
    }

    @Override
    public void hideScanning() {
        tvScan.setEnabled(true);
        tvScan.setText(R.string.bluetooth_balance_scan);
    }
}
