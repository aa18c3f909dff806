package com.brivitro.base.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的空实现，子类只覆盖需要的回调
 */
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not needed by default
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // not needed by default
    }

    @Override
    public void afterTextChanged(Editable s) {
        // not needed by default
    }
}
