package com.brivitro.ztohand.smssend.send;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import com.evrovel.zto.sys.R;

/**
 * 发送页的收件人：编号（取件码）、手机号、单号，可删除
 */
public class SendListAdapter extends BaseQuickAdapter<NewSendSMSEntity, BaseViewHolder> {

    public SendListAdapter() {
        super(R.layout.item_send_sms);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSendSMSEntity item) {
        helper.setText(R.id.tv_send_code, TextUtils.isEmpty(item.getDate())
                ? String.valueOf(item.getNumber()) : item.getDate() + "-" + item.getNumber());
        helper.setText(R.id.tv_send_phone, TextUtils.isEmpty(item.getPhone()) ? item.getErrorMessage() : item.getPhone());
        helper.setText(R.id.tv_send_bill, item.getBillCode());
        helper.addOnClickListener(R.id.tv_send_delete);
    }
}
