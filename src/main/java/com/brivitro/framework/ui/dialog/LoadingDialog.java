package com.brivitro.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 框架的通用对话框：标题、内容（文字或自定义 View）、至多两个按钮；加载中显示转圈，出错时显示错误与重试
 */
public class LoadingDialog extends Dialog {

    /** 按钮点击 */
    public interface ButtonClickListener {
        void onClick(LoadingDialog dialog);
    }

    /** 出错后点击重试 */
    public interface OnRetryListener {
        void onRetry();
    }

    /** 对话框建好（onCreate 之后） */
    public interface OnCreatedListener {
        void onCreated(LoadingDialog dialog);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentView;
    private final ProgressBar progressBar;
    private final TextView negativeButton;
    private final TextView positiveButton;
    private OnCreatedListener createdListener;

    public LoadingDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        contentView = new FrameLayout(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negativeButton = button(context, pad);
        positiveButton = button(context, pad);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(titleView);
        root.addView(progressBar);
        root.addView(messageView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, int pad) {
        TextView button = new TextView(context);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setVisibility(View.GONE);
        return button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (createdListener != null) {
            createdListener.onCreated(this);
        }
    }

    public LoadingDialog setOnCreatedListener(OnCreatedListener listener) {
        this.createdListener = listener;
        return this;
    }

    public LoadingDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public LoadingDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public LoadingDialog setCustomView(View view) {
        contentView.removeAllViews();
        if (view != null) {
            contentView.addView(view);
        }
        return this;
    }

    /** 加载中：显示转圈与文字 */
    public LoadingDialog setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        return this;
    }

    public LoadingDialog setPositiveButton(CharSequence text, ButtonClickListener listener) {
        bind(positiveButton, text, listener);
        return this;
    }

    public LoadingDialog setNegativeButton(CharSequence text, ButtonClickListener listener) {
        bind(negativeButton, text, listener);
        return this;
    }

    private void bind(TextView button, CharSequence text, ButtonClickListener listener) {
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(LoadingDialog.this);
            } else {
                dismiss();
            }
        });
    }

    /** 转为出错状态：隐藏自定义内容，显示错误文字与重试按钮 */
    public void showError(String message, String retryText, OnRetryListener listener) {
        setLoading(false);
        contentView.setVisibility(View.GONE);
        setMessage(message);
        negativeButton.setVisibility(View.GONE);
        setPositiveButton(retryText, dialog -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
    }
}
