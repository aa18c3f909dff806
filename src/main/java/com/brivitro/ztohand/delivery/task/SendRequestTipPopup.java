package com.brivitro.ztohand.delivery.task;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrovel.zto.sys.R;

/**
 * 运单标签“寄件要求”的说明气泡
 */
public class SendRequestTipPopup extends PopupWindow {

    public SendRequestTipPopup(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView content = new TextView(activity);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        content.setTextColor(Color.WHITE);
        content.setText(R.string.send_request_tip);
        setContentView(content);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
