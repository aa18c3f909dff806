package com.brivitro.ztohand.common.member;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrovel.zto.sys.R;

/**
 * 寄件客户会员等级：等级图标和点击图标时的等级说明
 */
public class MemberLevelHelper {

    /**
     * 等级值 1-4 对应的图标，其他值没有图标（返回 0）
     */
    public static int getIconRes(String value) {
        if (value == null) {
            return 0;
        }
        switch (value.trim()) {
            case "1":
                return R.drawable.ic_member_level_1;
            case "2":
                return R.drawable.ic_member_level_2;
            case "3":
                return R.drawable.ic_member_level_3;
            case "4":
                return R.drawable.ic_member_level_4;
            default:
                return 0;
        }
    }

    public static int getIconRes(int value) {
        return getIconRes(String.valueOf(value));
    }

    public static int iconRes(String value) {
        return getIconRes(value);
    }

    public static int iconRes(int value) {
        return getIconRes(value);
    }

    public static int getLevelIconRes(String value) {
        return getIconRes(value);
    }

    public static int getLevelIconRes(int value) {
        return getIconRes(value);
    }

    public static int getMemberLevelIcon(String value) {
        return getIconRes(value);
    }

    public static int getMemberLevelIcon(int value) {
        return getIconRes(value);
    }

    /**
     * 在等级图标下方弹出等级名称
     */
    public static void showMemberLevel(Activity activity, View anchor, String levelName) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        TextView content = new TextView(activity);
        content.setText("会员等级：" + (levelName == null ? "" : levelName));
        content.setTextColor(Color.WHITE);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, padding / 2);
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
    }

    public static void showLevelTip(Activity activity, View anchor, String levelName) {
        showMemberLevel(activity, anchor, levelName);
    }

    public static void showMemberLevelTip(Activity activity, View anchor, String levelName) {
        showMemberLevel(activity, anchor, levelName);
    }

    public static void showLevel(Activity activity, View anchor, String levelName) {
        showMemberLevel(activity, anchor, levelName);
    }
}
