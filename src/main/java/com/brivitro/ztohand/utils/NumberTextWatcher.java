package com.brivitro.ztohand.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class NumberTextWatcher implements TextWatcher {
    private static final String emptyTag = "";
    private String pattern;
    private EditText editText;
    private double value;
    private boolean enabled;

    public NumberTextWatcher(EditText editText, double value, String pattern) {
        this(editText, value, pattern, true);
    }

    public NumberTextWatcher(EditText editText, double value, String pattern, boolean enabled) {
        this.editText = editText;
        this.value = value;
        this.pattern = pattern;
        this.enabled = enabled;
    }

    
    @Override
    public void afterTextChanged(Editable editable) {
        // 实际逻辑按编号交由 x.v 执行
        com.security.inner.enhance.x.v(83886080, this, editable);
    }

    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        com.security.inner.enhance.x.v(83886081, this, charSequence, i, i2, i3);
    }

    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        com.security.inner.enhance.x.v(83886082, this, charSequence, i, i2, i3);
    }

}
