package com.brivitro.ztohand.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标题、内容，下面按钮竖排的提示框。内容（DialogData）放在参数 EXTRA_DATA 里；
 * 点按钮关闭并回调 onResult({按钮 id, 按钮文字, 第几个})，返回或点外面关闭时回调 onClose()
 */
public class ZtoVerticalDialogFragment extends DialogFragment {

    public static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * 结果回调
     */
    public interface OnResultListener {
        void onResult(Object[] data);

        void onClose();
    }

    /**
     * 一个按钮：id（回调里带回）、文字、文字颜色（颜色资源，0 为默认蓝色）
     */
    public static class DialogButton implements Serializable {
        private final String id;
        private final String text;
        @ColorRes
        private final int textColor;

        public DialogButton(String id, String text) {
            this(id, text, 0);
        }

        public DialogButton(String id, String text, @ColorRes int textColor) {
            this.id = id;
            this.text = text;
            this.textColor = textColor;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }
    }

    /**
     * 提示框内容
     */
    public static class DialogData implements Serializable {
        private String title;
        private String message;
        private final List<DialogButton> buttons = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void addButton(DialogButton button) {
            buttons.add(button);
        }

        public List<DialogButton> getButtons() {
            return buttons;
        }
    }

    private static final int DEFAULT_BUTTON_COLOR = 0xFF3D72E1;

    private OnResultListener onResultListener;
    private boolean answered;

    public void setOnResultListener(OnResultListener listener) {
        this.onResultListener = listener;
    }

    /**
     * 页面状态已保存（转到后台）时不显示，避免 IllegalStateException
     */
    public void showSafe(FragmentManager manager, String tag) {
        if (manager == null || manager.isStateSaved() || isAdded()) {
            return;
        }
        show(manager, tag);
    }

    public DialogData getDialogData() {
        Bundle args = getArguments();
        Object data = args == null ? null : args.getSerializable(EXTRA_DATA);
        return data instanceof DialogData ? (DialogData) data : new DialogData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(buildContent());
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View buildContent() {
        DialogData data = getDialogData();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(16), dp(16), dp(16), dp(8));
        if (!TextUtils.isEmpty(data.getTitle())) {
            TextView title = new TextView(requireContext());
            title.setText(data.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, dp(12));
            root.addView(title);
        }
        if (!TextUtils.isEmpty(data.getMessage())) {
            TextView message = new TextView(requireContext());
            message.setId(android.R.id.message);
            message.setText(data.getMessage());
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setPadding(0, 0, 0, dp(12));
            root.addView(message);
        }
        List<DialogButton> buttons = data.getButtons();
        for (int i = 0; i < buttons.size(); i++) {
            final DialogButton button = buttons.get(i);
            final int index = i;
            TextView view = new TextView(requireContext());
            view.setText(button.getText());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(button.getTextColor() != 0 ? ContextCompat.getColor(requireContext(), button.getTextColor()) : DEFAULT_BUTTON_COLOR);
            view.setTag(button.getId());
            view.setOnClickListener(v -> onButtonClick(button, index));
            root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        return root;
    }

    /**
     * 点第 index 个按钮
     */
    protected void onButtonClick(DialogButton button, int index) {
        answered = true;
        dismissAllowingStateLoss();
        if (onResultListener != null) {
            onResultListener.onResult(new Object[]{button.getId(), button.getText(), index});
        }
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!answered && onResultListener != null) {
            onResultListener.onClose();
        }
    }
}
