package com.brivitro.base.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入对话框：标题、一个输入框、取消和确定。确定不自动关闭（由回调决定），
 * 用 OnInputDialogOnClickOk 时按对话框习惯点了即关。
 */
public class ZTOInputDialog {

    /** 确定：输入的内容 */
    public interface OnPositiveListener {
        void onPositiveClick(CharSequence inputText);
    }

    /** 确定（对话框式回调，点了即关） */
    public interface OnInputDialogOnClickOk {
        void OnClickOk(DialogInterface dialog, int which);
    }

    private final Context context;
    private final EditText input;
    private final List<InputFilter> filters = new ArrayList<>();
    private CharSequence title;
    private CharSequence negativeText;
    private CharSequence positiveText;
    private OnPositiveListener positiveListener;
    private OnInputDialogOnClickOk clickOkListener;
    private boolean checkOkBtnStatus;
    private int positiveColor;
    private AlertDialog dialog;

    public ZTOInputDialog(Context context) {
        this.context = context;
        this.input = new EditText(context);
    }

    /** 输入为空时确定按钮不可点 */
    public ZTOInputDialog setCheckOkBtnStatus(boolean check) {
        this.checkOkBtnStatus = check;
        return this;
    }

    public ZTOInputDialog setSingleLineInput() {
        input.setSingleLine(true);
        return this;
    }

    /** 右上角关闭图标（本对话框以取消按钮关闭，不显示图标） */
    public ZTOInputDialog setShowCloseIcon(boolean show) {
        return this;
    }

    public ZTOInputDialog setPositiveColor(int colorRes) {
        this.positiveColor = colorRes;
        return this;
    }

    public ZTOInputDialog addInputFilter(InputFilter filter) {
        filters.add(filter);
        input.setFilters(filters.toArray(new InputFilter[0]));
        return this;
    }

    public ZTOInputDialog setHint(CharSequence hint) {
        input.setHint(hint);
        return this;
    }

    public ZTOInputDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ZTOInputDialog setNegativeCharSequence(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    public ZTOInputDialog setPositiveCharSequence(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    public ZTOInputDialog setOnPositiveListener(OnPositiveListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public ZTOInputDialog setOnPositiveListener(OnInputDialogOnClickOk listener) {
        this.clickOkListener = listener;
        return this;
    }

    public CharSequence getInputContent() {
        return input.getText();
    }

    public String getInputText() {
        return input.getText() == null ? "" : input.getText().toString();
    }

    public ZTOInputDialog show() {
        FrameLayout frame = new FrameLayout(context);
        if (input.getParent() instanceof ViewGroup) {
            ((ViewGroup) input.getParent()).removeView(input);
        }
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(input, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setNegativeButton(negativeText, (d, which) -> d.dismiss())
                .setPositiveButton(positiveText, null)
                .create();
        dialog.show();
        final Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveColor != 0) {
            positive.setTextColor(ContextCompat.getColor(context, positiveColor));
        }
        positive.setOnClickListener(v -> {
            if (clickOkListener != null) {
                dialog.dismiss();
                clickOkListener.OnClickOk(dialog, DialogInterface.BUTTON_POSITIVE);
            } else if (positiveListener != null) {
                positiveListener.onPositiveClick(input.getText());
            } else {
                dialog.dismiss();
            }
        });
        if (checkOkBtnStatus) {
            positive.setEnabled(input.length() > 0);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    positive.setEnabled(s.length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
