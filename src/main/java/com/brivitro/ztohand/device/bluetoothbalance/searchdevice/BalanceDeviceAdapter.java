package com.brivitro.ztohand.device.bluetoothbalance.searchdevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 秤列表：名称、地址与连接状态；没有常用设备时一行提示；常用设备可删除
 */
class BalanceDeviceAdapter extends BaseQuickAdapter<BluetoothSectionBean, BaseViewHolder> {

    BalanceDeviceAdapter(List<BluetoothSectionBean> data) {
        super(R.layout.item_balance_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothSectionBean item) {
        if (item.getItemType() == 4 || item.getDevice() == null) {
            helper.setText(R.id.tv_device_name, "暂无常用设备");
            helper.setText(R.id.tv_device_state, "");
            helper.setGone(R.id.tv_device_delete, false);
            return;
        }
        helper.setText(R.id.tv_device_name, item.getDevice().getName() + "  " + item.getDevice().getAddress());
        String state;
        switch (item.getBluetoothConnectState()) {
            case 1:
                state = "连接中";
                break;
            case 2:
                state = "已连接";
                break;
            default:
                state = "未连接";
                break;
        }
        helper.setText(R.id.tv_device_state, state);
        helper.setGone(R.id.tv_device_delete, item.getItemType() == 5 && item.getBluetoothConnectState() != 2);
        helper.addOnClickListener(R.id.tv_device_delete);
    }
}
