package com.brivitro.ztohand.smssend.record;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.smssend.api.entity.response.SMSReplyEntity;

import java.util.List;

/**
 * 话题中的消息：客户的回复在左，发出的短信在右；单号可点（查件），内容可长按（复制）
 */
public class SMSReplyAdapter extends BaseQuickAdapter<SMSReplyEntity, BaseViewHolder> {

    public SMSReplyAdapter(List<SMSReplyEntity> data) {
        super(R.layout.item_sms_reply, data);
    }

    public void setReplyList(List<SMSReplyEntity> replies) {
        if (replies != getData()) {
            setNewData(replies);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SMSReplyEntity item) {
        boolean fromCustomer = item.getType() == 1;
        helper.setText(R.id.tv_reply_time, item.getTime());
        helper.setGone(R.id.tv_reply_left, fromCustomer);
        helper.setGone(R.id.tv_reply_right, !fromCustomer);
        helper.setText(fromCustomer ? R.id.tv_reply_left : R.id.tv_reply_right, item.getContent());
        helper.addOnLongClickListener(fromCustomer ? R.id.tv_reply_left : R.id.tv_reply_right);
        helper.setGone(R.id.tv_billCode, !TextUtils.isEmpty(item.getBillCode()));
        helper.setText(R.id.tv_billCode, item.getBillCode());
        helper.addOnClickListener(R.id.tv_billCode);
    }
}
