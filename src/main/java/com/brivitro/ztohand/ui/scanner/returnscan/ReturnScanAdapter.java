package com.brivitro.ztohand.ui.scanner.returnscan;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.brivitro.scanner.base.ScanBaseAdapter;
import com.brivitro.ztohand.smssend.api.entity.ShowReturnBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 退件扫描列表：单号、状态、选择框和删除；批扫时叠在相机画面上用白字
 */
public class ReturnScanAdapter extends ScanBaseAdapter<ShowReturnBean> {

    public ReturnScanAdapter() {
        super(R.layout.item_return_scan);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowReturnBean item) {
        helper.setTextColor(R.id.tvBillCode, ContextCompat.getColor(mContext, selectMode ? R.color.white : R.color.C_333));
        helper.setText(R.id.tvBillCode, item.getBillCode())
                .setText(R.id.tvStatus, item.getStatus())
                .setVisible(R.id.tvStatus, !TextUtils.isEmpty(item.getStatus()))
                .setChecked(R.id.cb_item_selected, item.isChecked())
                .addOnClickListener(R.id.itemDelete)
                .addOnClickListener(R.id.cb_item_selected);
    }
}
