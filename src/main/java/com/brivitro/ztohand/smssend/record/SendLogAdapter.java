/*
 * Binds send-log entries to item_sms_record rows. Each row has a selection checkbox shown in edit
 * mode, a title from the mobile number or bill code, the time, the content, an optional bill-code
 * line, a tag shown when endPointCode is 1, and a gateway status label. editMode is read during
 * binding, and the setter does not notify the adapter, so already visible rows change only after
 * the list is refreshed.
 */
package com.brivitro.ztohand.smssend.record;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.smssend.api.entity.SendLogsEntity;

/**
 * description: 发送记录列表适配器
 */
public class SendLogAdapter extends BaseQuickAdapter<SendLogsEntity, BaseViewHolder> {
    private boolean editMode = false;

    public SendLogAdapter() {
        super(R.layout.item_sms_record);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SendLogsEntity item) {
        bindLog(helper, item);
    }

    protected void bindLog(BaseViewHolder helper, SendLogsEntity item) {
        // The second argument is the visible flag, so the checkbox appears only while edit mode is
        // on.
        helper.setGone(R.id.cb_select, editMode);
        helper.setChecked(R.id.cb_select, item.isSelect());
        // Registers the checkbox for child clicks so the host can toggle the item's selection.
        helper.addOnClickListener(R.id.cb_select);

        // Falls back to the bill code when there is no mobile number.
        helper.setText(com.brivitro.sso.R.id.tv_title, TextUtils.isEmpty(item.getMobile()) ? item.getBillCode() : item.getMobile());
        helper.setText(R.id.tv_save_time, item.getTime());
        helper.setText(R.id.tv_sms_content, item.getContent());
        // The text is also cleared when the line is hidden, so a recycled row keeps no old bill
        // code.
        helper.setGone(R.id.tv_sms_billcode, !TextUtils.isEmpty(item.getBillCode()));
        if (!TextUtils.isEmpty(item.getBillCode())) {
            helper.setText(R.id.tv_sms_billcode, "运单号：" + item.getBillCode());
        } else {
            helper.setText(R.id.tv_sms_billcode, "");
        }
        helper.setGone(R.id.tvWxTag, item.getEndPointCode() == 1);
        // Hidden first and shown only when a status exists, since rows are reused between items.
        helper.setGone(R.id.tv_send_status, false);
        if (!TextUtils.isEmpty(item.getGatawayStatus())) {
            helper.setGone(R.id.tv_send_status, true);
            helper.setText(R.id.tv_send_status, item.getGatawayStatus());
            // Any status other than "成功" or "失败" keeps this grey colour and whatever background
            // the row had; only those two set a transparent background, and "失败" gets the second
            // colour.
            helper.setTextColor(R.id.tv_send_status, Color.parseColor("#69646A"));
            if (TextUtils.equals(item.getGatawayStatus(), "成功")) {
                helper.setText(R.id.tv_send_status, "成功");
                helper.setBackgroundColor(R.id.tv_send_status, Color.TRANSPARENT);
                helper.setTextColor(R.id.tv_send_status, Color.parseColor("#69646A"));
            } else if (TextUtils.equals(item.getGatawayStatus(), "失败")) {
                helper.setText(R.id.tv_send_status, "失败");
                helper.setBackgroundColor(R.id.tv_send_status, Color.TRANSPARENT);
                helper.setTextColor(R.id.tv_send_status, Color.parseColor("#F0A957"));
            }
        } else {
            helper.setText(R.id.tv_send_status, "");
        }
    }
}
