/*
 * Binds each scheduled SMS record to the same row layout as the send log, showing title, send
 * time, decoded template content and an execution status. Each text field is first reset to empty,
 * so a recycled row never keeps an earlier record's values when the new record lacks them.
 */
package com.brivitro.ztohand.smssend.record;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.smssend.api.util.TemplateCodec;
import com.brivitro.ztohand.smssend.api.entity.SMSTimingRecordEntity;

public class TimingRecordAdapter extends BaseQuickAdapter<SMSTimingRecordEntity, BaseViewHolder> {

    public TimingRecordAdapter() {
        super(R.layout.item_sms_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMSTimingRecordEntity item) {
        convertTiming(helper, item);
    }

    protected void convertTiming(BaseViewHolder helper, SMSTimingRecordEntity item) {
        // A title that is empty or is the literal text null is shown as blank.
        if (TextUtils.isEmpty(item.getTitle()) || "null".equals(item.getTitle())) {
            helper.setText(com.brivitro.voip.R.id.tv_title, "");
        } else {
            helper.setText(com.brivitro.voip.R.id.tv_title, item.getTitle());
        }
        helper.setText(R.id.tv_save_time, "");
        if (!TextUtils.isEmpty(item.getSendTime())) {
            helper.setText(R.id.tv_save_time, item.getSendTime());
        }
        helper.setText(R.id.tv_sms_content, "");
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_sms_content, TemplateCodec.decode(item.getContent()));
        }
        helper.setText(R.id.tv_send_status, "");
        // Status 1 gets the C_333333 colour. Every other status gets C_FF7E00, including codes
        // that have no label below.
        helper.setTextColor(R.id.tv_send_status, 1 == item.getStatus() ?
                ContextCompat.getColor(mContext, com.brivitro.config.R.color.C_333333) : ContextCompat.getColor(mContext, R.color.C_FF7E00));
        // Unknown status codes leave the label empty. For -1 the failed count is appended; for
        // example, fCount 2 gives the failure label, then 2, then a unit.
        switch (item.getStatus()) {
            case 0://未执行
                helper.setText(R.id.tv_send_status, "未执行");
                break;
            case 1://已执行
                helper.setText(R.id.tv_send_status, "已执行");
                break;
            case -1://执行失败
                helper.setText(R.id.tv_send_status, "执行失败" + item.getfCount() + "条");
                break;
        }
    }
}
