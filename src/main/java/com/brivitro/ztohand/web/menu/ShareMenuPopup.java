package com.brivitro.ztohand.web.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitro.base.utils.ShareManager;

/**
 * 价格表入口的提示气泡：点一下或关闭后记下已提示（CUSTOMER_TABLE_POP），不再出现
 */
public class ShareMenuPopup extends PopupWindow {

    /** 已提示过的版本 */
    static final String SHOWN_VERSION = "6.6.2";

    public ShareMenuPopup(Activity activity) {
        super(activity);
        TextView tip = new TextView(activity);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        tip.setPadding(pad, pad, pad, pad);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCC000000);
        tip.setText("点这里查看价格表");
        tip.setOnClickListener(v -> dismiss());
        setContentView(tip);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(() -> ShareManager.getInstance().putString("CUSTOMER_TABLE_POP", SHOWN_VERSION));
    }

    /**
     * 显示在 anchor 正下方、水平居中
     */
    public void showAsDownCenter(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, (anchor.getWidth() - content.getMeasuredWidth()) / 2, 0);
    }
}
