package com.brivitro.base.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brivitro.ztobase.R;

/**
 * 输入一段文字的对话框（如给设备起别名）：确定时把内容（去掉首尾空白）交给 OnOkListener
 */
public class EditDialog {

    public interface OnOkListener {
        void onOk(String content);
    }

    private final Context context;
    private final EditText editText;
    private CharSequence title;
    private OnOkListener okListener;

    public EditDialog(Context context) {
        this.context = context;
        this.editText = new EditText(context);
        editText.setSingleLine(true);
    }

    public void setMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setEditHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setOkListener(OnOkListener listener) {
        this.okListener = listener;
    }

    public void show() {
        FrameLayout frame = new FrameLayout(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding / 2, padding, 0);
        if (editText.getParent() instanceof ViewGroup) {
            ((ViewGroup) editText.getParent()).removeView(editText);
        }
        frame.addView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setNegativeButton(context.getString(R.string.base_cancel), null)
                .setPositiveButton(context.getString(R.string.confirm_ok), (dialog, which) -> {
                    if (okListener != null) {
                        okListener.onOk(editText.getText().toString().trim());
                    }
                })
                .show();
    }
}
