package com.brivitro.ztohand.delivery.task.printedrefund;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.delivery.task.api.data.InterceptListResponse;

/**
 * 拦截件列表：运单号、勾选框（批量打印）和单票打印按钮
 */
public class PrintedRefundAdapter extends BaseQuickAdapter<InterceptListResponse, BaseViewHolder> {

    public PrintedRefundAdapter() {
        super(R.layout.item_printed_refund);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterceptListResponse item) {
        helper.setText(R.id.tvBillCode, item.getBillCode())
                .setChecked(R.id.cTV, item.isCheck())
                .addOnClickListener(R.id.cTV)
                .addOnClickListener(R.id.btnPrint);
    }
}
