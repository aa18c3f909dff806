package com.brivitro.ztohand.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框内容改变后，把去掉首尾空白的内容交给 AfterAction
 */
public class EditTextWatcher implements TextWatcher {

    public interface AfterAction {
        void afterTextChanged(String text);
    }

    private final EditText editText;
    private final AfterAction afterAction;

    public EditTextWatcher(EditText editText, AfterAction afterAction) {
        this.editText = editText;
        this.afterAction = afterAction;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (afterAction != null && editText != null) {
            afterAction.afterTextChanged(s.toString().trim());
        }
    }
}
