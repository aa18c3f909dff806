package com.brivitro.ztohand.ui.scanner.intelligentcall;

import com.brivitro.scanner.base.ScanBaseAdapter;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 一键呼扫描列表：单号、收件人、选择框和删除
 */
public class IntelligentCallScanAdapter extends ScanBaseAdapter<DeliveryTaskBean> {

    public IntelligentCallScanAdapter() {
        super(R.layout.item_base_scan);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryTaskBean item) {
        helper.setText(R.id.tvBillCode, item.getBillCode())
                .setText(R.id.tvStatus, item.getConsigneeName())
                .setChecked(R.id.cb_item_selected, item.isChecked())
                .addOnClickListener(R.id.itemDelete)
                .addOnClickListener(R.id.cb_item_selected);
    }
}
