package com.brivitro.base.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 提示对话框：标题、内容和至多两个按钮，链式设置后 show()
 */
public class ZTODialog {
    /** 按钮的 which 值，同 DialogInterface */
    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    /**
     * 按钮点击：which 为 BUTTON_POSITIVE 或 BUTTON_NEGATIVE
     */
    public interface OnClickListener {
        void onClick(ZTODialog dialog, int which);
    }

    protected final Context context;
    private Dialog dialog;
    private CharSequence title;
    private CharSequence message;
    private CharSequence negativeText;
    private CharSequence positiveText;
    private OnClickListener negativeListener;
    private OnClickListener positiveListener;
    private boolean cancelable = true;
    private int dialogType;
    private int gravity = -1;
    private int messageLines;
    private int messageSize;
    private boolean multipleMessage;
    private int negativeColor;

    public ZTODialog(Context context) {
        this.context = context;
    }

    public ZTODialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ZTODialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public ZTODialog setNegativeCharSequence(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    public ZTODialog setPositiveCharSequence(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    public ZTODialog setOnNegativeListener(OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public ZTODialog setOnPositiveListener(OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    /** 按钮点击交给 View.OnClickListener，参数为被点的按钮 */
    public ZTODialog setOnNegativeListener(View.OnClickListener listener) {
        return setOnNegativeListener(listener == null ? null : (OnClickListener) (d, which) -> listener.onClick(d.getButton(which)));
    }

    public ZTODialog setOnPositiveListener(View.OnClickListener listener) {
        return setOnPositiveListener(listener == null ? null : (OnClickListener) (d, which) -> listener.onClick(d.getButton(which)));
    }

    /** 无参的点击回调（可写作 () -> ...） */
    public ZTODialog setOnNegativeListener(ZTOAlertDialog.OnAlertListener listener) {
        return setOnNegativeListener((OnClickListener) listener);
    }

    public ZTODialog setOnPositiveListener(ZTOAlertDialog.OnAlertListener listener) {
        return setOnPositiveListener((OnClickListener) listener);
    }

    /** 显示中的按钮（which 为 BUTTON_POSITIVE 或 BUTTON_NEGATIVE），未 show 时为 null */
    public Button getButton(int which) {
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
    }

    public ZTODialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 对话框类型（调用方区分单按钮、双按钮等场景时用），随点击回调传回
     */
    public ZTODialog setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public int getDialogType() {
        return dialogType;
    }

    /** 内容的对齐方式（Gravity） */
    public ZTODialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** 内容最多显示的行数 */
    public ZTODialog setMessageLine(int lines) {
        this.messageLines = lines;
        return this;
    }

    /** 内容字号（sp） */
    public ZTODialog setMessageSize(int sizeSp) {
        this.messageSize = sizeSp;
        return this;
    }

    /** 多行内容（可滚动、链接可点） */
    public ZTODialog setMultipleMessage(boolean multiple) {
        this.multipleMessage = multiple;
        return this;
    }

    /** 取消按钮的文字颜色（颜色资源） */
    public ZTODialog setNegativeColor(int colorRes) {
        this.negativeColor = colorRes;
        return this;
    }

    public CharSequence getMessage() {
        return message;
    }

    public CharSequence getTitle() {
        return title;
    }

    public ZTODialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, which) -> click(negativeListener, which));
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (d, which) -> click(positiveListener, which));
        }
        dialog = builder.create();
        dialog.show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            if (gravity != -1) {
                messageView.setGravity(gravity);
            }
            if (messageLines > 0) {
                messageView.setMaxLines(messageLines);
            }
            if (messageSize > 0) {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
            }
            if (multipleMessage) {
                messageView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
            }
        }
        if (negativeColor != 0) {
            Button negative = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null) {
                negative.setTextColor(ContextCompat.getColor(context, negativeColor));
            }
        }
        return this;
    }

    private void click(OnClickListener listener, int which) {
        if (listener != null) {
            listener.onClick(this, which);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示中的系统对话框，未 show 时为 null
     */
    public Dialog getDialog() {
        return dialog;
    }

    public View findViewById(int id) {
        return dialog == null ? null : dialog.findViewById(id);
    }
}
