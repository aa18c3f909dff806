package com.brivitro.framework.zrn.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表：标题（可无）、各选项、取消；点击选项后关闭并回调选项序号与文字
 */
public class ActionSheet {

    /**
     * 选项（RN 传入的 actions 数组中的一项）
     */
    @Keep
    public static class Item {
        public String title;
    }

    public interface OnActionClickListener {
        void onActionClick(int index, String item);
    }

    private final Activity mActivity;
    private String mTitle;
    private List<Item> mActions = new ArrayList<>();
    private OnActionClickListener mListener;
    private Dialog mDialog;

    public ActionSheet(@NonNull Activity activity) {
        mActivity = activity;
    }

    public ActionSheet setTitle(@Nullable String title) {
        mTitle = title;
        return this;
    }

    public ActionSheet setActions(@NonNull List<Item> actions) {
        mActions = actions;
        return this;
    }

    public ActionSheet setOnActionClickListener(@Nullable OnActionClickListener listener) {
        mListener = listener;
        return this;
    }

    public Dialog show() {
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = createRow(mTitle, Color.GRAY);
            root.addView(title);
        }
        for (int i = 0; i < mActions.size(); i++) {
            final int index = i;
            final String text = mActions.get(i).title;
            TextView row = createRow(text, Color.BLACK);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (mListener != null) {
                        mListener.onActionClick(index, text);
                    }
                }
            });
            root.addView(row);
        }
        TextView cancel = createRow("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        root.addView(cancel);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
        return mDialog;
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(mActivity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        int height = (int) (50 * mActivity.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }
}
