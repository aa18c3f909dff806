package com.brivitro.ztohand.realname.country;

import android.content.Context;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.common_ugly.BaseListAdapter;

import java.util.List;

/**
 * Rows of the scanned bills: bill code and the receiver's mobile once it is known.
 */
public class BillListAdapter extends BaseListAdapter<ZheJiangItemBean> {

    public BillListAdapter(Context context, List<ZheJiangItemBean> bills) {
        super(context, bills, R.layout.item_realname_scan_gj);
    }

    @Override
    public void convert(com.brivitro.ztohand.ui.common_ugly.ViewHolder holder, ZheJiangItemBean item) {
        ((TextView) holder.getView(R.id.tv_billcode)).setText(item.getBillCode());
        ((TextView) holder.getView(R.id.edt_receiver_mobile)).setText(item.getReceiverMobile());
    }
}
