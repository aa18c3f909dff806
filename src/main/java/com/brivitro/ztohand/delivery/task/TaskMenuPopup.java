package com.brivitro.ztohand.delivery.task;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 派件详情的发送菜单：去发短信、看短信回复
 */
public class TaskMenuPopup extends PopupWindow {

    public TaskMenuPopup(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        addItem(activity, menu, "发短信", "/sendmsg/home");
        addItem(activity, menu, "短信回复", "/sms/reply");
        setContentView(menu);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    private void addItem(Activity activity, LinearLayout menu, String title, String route) {
        TextView item = new TextView(activity);
        item.setText(title);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> {
            dismiss();
            ARouter.getInstance().build(route).navigation(activity);
        });
        menu.addView(item);
    }
}
