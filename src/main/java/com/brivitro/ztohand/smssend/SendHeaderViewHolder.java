package com.brivitro.ztohand.smssend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivitro.ztohand.smssend.record.GateWayType;
import com.brivitro.ztohand.smssend.record.SMSRecordActivity;
import com.brivitro.ztohand.smssend.record.SMSTimingRecordActivity;
import com.brivitro.ztohand.smssend.template.SMSTemplateSelectionActivity;
import com.evrovel.zto.sys.R;

/**
 * 短信首页头部：消息发送（1）、消息模板（2）、消息记录（3）、定时记录（4），发送成功（6）、失败（7）、今日（8）的条数。
 * 点哪项就打开对应页面，并告诉页面点了哪项。
 */
public class SendHeaderViewHolder implements View.OnClickListener {

    public interface SendHeaderListener {
        void onHeaderItemClick(int itemId);
    }

    private static final int[] ITEM_VIEWS = {R.id.tv_head_send, R.id.tv_head_template, R.id.tv_head_record,
            R.id.tv_head_timing, 0, R.id.tv_head_success, R.id.tv_head_fail, R.id.tv_head_today};

    private final Activity activity;
    private final SendHeaderListener listener;
    private final TextView tvSuccess;
    private final TextView tvFail;
    private final TextView tvToday;

    public SendHeaderViewHolder(Activity activity, View view, SendHeaderListener listener) {
        this.activity = activity;
        this.listener = listener;
        for (int id : ITEM_VIEWS) {
            if (id != 0) {
                view.findViewById(id).setOnClickListener(this);
            }
        }
        tvSuccess = view.findViewById(R.id.tv_head_success);
        tvFail = view.findViewById(R.id.tv_head_fail);
        tvToday = view.findViewById(R.id.tv_head_today);
    }

    public void updateHeaderInfo(String success, String fail, String today) {
        tvSuccess.setText(activity.getString(R.string.sms_head_success, success));
        tvFail.setText(activity.getString(R.string.sms_head_fail, fail));
        tvToday.setText(activity.getString(R.string.sms_head_today, today));
    }

    @Override
    public void onClick(View v) {
        int itemId = 0;
        for (int i = 0; i < ITEM_VIEWS.length; i++) {
            if (ITEM_VIEWS[i] == v.getId()) {
                itemId = i + 1;
            }
        }
        switch (itemId) {
            case 1:
                SMSTemplateSelectionActivity.start(activity, 0);
                break;
            case 2:
                SMSTemplateSelectionActivity.start(activity, 2);
                break;
            case 3:
                SMSRecordActivity.start(activity, GateWayType.SELECT_ALL);
                break;
            case 4:
                activity.startActivity(new Intent(activity, SMSTimingRecordActivity.class));
                break;
            case 6:
                SMSRecordActivity.start(activity, GateWayType.SELECT_SUEECSS);
                break;
            case 7:
                SMSRecordActivity.start(activity, GateWayType.SELECT_ERROR);
                break;
            case 8:
                SMSRecordActivity.start(activity, GateWayType.SELECT_ALL);
                break;
            default:
                break;
        }
        listener.onHeaderItemClick(itemId);
    }
}
