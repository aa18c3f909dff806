package com.brivitro.ztohand.ui.scanner.tosend;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.brivitro.scanner.base.BaseScanAdapter;
import com.brivitro.ztohand.data.bean.ToSendDataBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 到派扫描列表：单号、业务员、运单状态、选中框与删除
 */
public class ToSendScanAdapter extends BaseScanAdapter {

    public ToSendScanAdapter() {
        super(R.layout.item_base_scan);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ToSendDataBean bean = (ToSendDataBean) item;
        helper.setBackgroundColor(R.id.clParent, ContextCompat.getColor(mContext, darkTheme ? android.R.color.transparent : R.color.white));
        helper.setTextColor(R.id.tvBillCode, ContextCompat.getColor(mContext, darkTheme ? R.color.white : R.color.C_333));
        helper.setText(R.id.tvBillCode, bean.getBillCode())
                .setText(R.id.tvSalesmanName, bean.getSalesManName())
                .setText(R.id.tvWeight, "")
                .setText(R.id.tvStatus, bean.getStatus())
                .setVisible(R.id.tvStatus, !TextUtils.isEmpty(bean.getStatus()))
                .setChecked(R.id.cb_item_selected, bean.isChecked())
                .addOnClickListener(R.id.itemDelete)
                .addOnClickListener(R.id.cb_item_selected)
                .setGone(R.id.linVas, false);
    }
}
