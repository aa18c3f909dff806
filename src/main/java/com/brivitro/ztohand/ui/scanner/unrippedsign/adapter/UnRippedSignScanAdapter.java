package com.brivitro.ztohand.ui.scanner.unrippedsign.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.scanner.base.ScanBaseAdapter;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.ui.scanner.unrippedsign.bean.SafeOrderInfo;

/**
 * Rows of the unripped-sign scan: bill code, the receiver of its electronic waybill (with a call
 * button), or the error that it has none (then the bill is signed by photo); check box and delete.
 */
public class UnRippedSignScanAdapter extends ScanBaseAdapter<SignAdapterEntity> {

    private final boolean selectable;

    public UnRippedSignScanAdapter(boolean selectable) {
        super(R.layout.item_unripped_sign_scan);
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignAdapterEntity item) {
        SafeOrderInfo order = item.getSafeOrderInfo();
        helper.setText(R.id.tvBillCode, item.getBillcode())
                .setGone(R.id.cb_item_selected, selectable)
                .setChecked(R.id.cb_item_selected, item.isSelected())
                .setGone(R.id.frameCall, order != null && !TextUtils.isEmpty(order.getInsensitivityReceiveMobile()))
                .setGone(R.id.tvErrorInfo, order == null)
                .setText(R.id.tvReceiverInfo, order == null ? "" : order.getReceiveName() + " " + order.getInsensitivityReceiveMobile())
                .addOnClickListener(R.id.cb_item_selected)
                .addOnClickListener(R.id.tvErrorInfo)
                .addOnClickListener(R.id.tvTakePic)
                .addOnClickListener(R.id.frameCall)
                .addOnClickListener(R.id.itemDelete);
    }
}
