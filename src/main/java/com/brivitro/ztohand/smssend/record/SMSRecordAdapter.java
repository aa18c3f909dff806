/*
 * Binds each SMS send log to a row of item_sms_record. The title is the mobile number, or the bill
 * code when there is no mobile, followed by the time and content. Optional parts follow: a
 * bill-code line, a tag for endpoint code 1, the gateway status and any failure reason. A shared
 * flag decides whether the selection checkbox is shown, and its clicks are reported through the
 * adapter's child-click listener.
 */
package com.brivitro.ztohand.smssend.record;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.smssend.api.entity.SendLogsEntity;

public class SMSRecordAdapter extends BaseQuickAdapter<SendLogsEntity, BaseViewHolder> {

    /**
     * Read on every bind, so a change reaches only rows bound afterwards; the caller has to
     * refresh the list to apply it to rows already visible.
     */
    private boolean showCheckBox = false;

    public SMSRecordAdapter() {
        super(R.layout.item_sms_record);
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    protected void convert(BaseViewHolder helper, SendLogsEntity item) {
        convertItem(helper, item);
    }


    protected void convertItem(BaseViewHolder helper, SendLogsEntity item) {
        // setGone shows the view when its flag is true and removes it from layout otherwise; the
        // checkbox state always mirrors the item's select flag.
        helper.setGone(R.id.cb_select, showCheckBox);
        helper.setChecked(R.id.cb_select, item.isSelect());
        helper.addOnClickListener(R.id.cb_select);

        helper.setText(com.brivitro.voip.R.id.tv_title, !TextUtils.isEmpty(item.getMobile()) ? item.getMobile() : item.getBillCode());
        helper.setText(R.id.tv_save_time, item.getTime());
        helper.setText(R.id.tv_sms_content, item.getContent());
        // Without a bill code the line is hidden and its text cleared, so a recycled row does not
        // keep an earlier record's value.
        helper.setGone(R.id.tv_sms_billcode, !TextUtils.isEmpty(item.getBillCode()));
        if (!TextUtils.isEmpty(item.getBillCode())) {
            helper.setText(R.id.tv_sms_billcode, "运单号：" + item.getBillCode());
        } else {
            helper.setText(R.id.tv_sms_billcode, "");
        }
        //是否是微信短信，1 为微信短信
        helper.setGone(R.id.tvWxTag, item.getEndPointCode() == 1);


        // Hidden by default and shown only for a non-empty gateway status. The two known values
        // get fixed text, a cleared background and their own text colours. Any other status text
        // is shown as it comes, in the grey set just above. An empty status also clears the text.
        helper.setGone(R.id.tv_send_status, false);
        if (!TextUtils.isEmpty(item.getGatawayStatus())) {
            helper.setGone(R.id.tv_send_status, true);
            helper.setText(R.id.tv_send_status, item.getGatawayStatus());
            helper.setTextColor(R.id.tv_send_status, Color.parseColor("#69646A"));
            if (TextUtils.equals(item.getGatawayStatus(), "成功")) {
                helper.setText(R.id.tv_send_status, "成功");
                helper.setBackgroundColor(R.id.tv_send_status, 0);
                helper.setTextColor(R.id.tv_send_status, Color.parseColor("#69646A"));
            } else if (TextUtils.equals(item.getGatawayStatus(), "失败")) {
                helper.setText(R.id.tv_send_status, "失败");
                helper.setBackgroundColor(R.id.tv_send_status, 0);
                helper.setTextColor(R.id.tv_send_status, Color.parseColor("#F0A957"));
            }
        } else {
            helper.setText(R.id.tv_send_status, "");
        }

        //发送失败原因
        if (!TextUtils.isEmpty(item.getFailureReason())) {
            // The reason line is shown with a label prefix when a reason exists and removed from
            // layout otherwise, so rows without one take no extra height.
            helper.setGone(R.id.tv_fail_reason, true);
            helper.setText(R.id.tv_fail_reason, "失败原因：" + item.getFailureReason());
        } else {
            helper.setGone(R.id.tv_fail_reason, false);
        }
    }
}
