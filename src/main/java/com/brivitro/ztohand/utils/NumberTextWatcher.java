/*
 * Keeps an EditText to a decimal with at most two fractional digits and no more than value.
 * onTextChanged strips a leading zero. afterTextChanged prefixes a bare dot with "0", trims extra
 * decimals, and drops the last character when the number exceeds the limit, toasting pattern. Each
 * edit re-runs the watcher, so a pass that changes the text ends there and the next pass goes on.
 */
package com.brivitro.ztohand.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.text.TextUtils;
import com.brivitro.base.utils.ToastUtil;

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

    
    /**
     * Each branch edits the Editable, which calls this watcher again, so it returns and lets the
     * nested pass finish the checks. For example, ".5" becomes "0.5". In "1.234" the dot is at
     * index 1 with three digits after it, so everything from index 4 is deleted, leaving "1.23".
     * With value 100, "1005" parses above 100, so its last character is removed.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // 实际逻辑按编号交由 x.v 执行
        if (!enabled || editable == null || TextUtils.isEmpty(editable.toString())) {
            return;
        }
        String text = editable.toString();
        if (text.startsWith(".")) {
            editable.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            editable.delete(dot + 3, text.length());
            return;
        }
        try {
            if (Double.parseDouble(text) > value) {
                if (!TextUtils.isEmpty(pattern)) {
                    ToastUtil.toast(editText.getContext(), pattern);
                }
                editable.delete(text.length() - 1, text.length());
            }
        } catch (NumberFormatException e) {
            // Text that Double cannot parse, such as a lone "-", is cleared entirely.
            editable.clear();
        }
    }

    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (enabled && charSequence != null && charSequence.length() == 0) {
            // When the field was empty before this change, any error shown on it is removed.
            editText.setError(null);
        }
    }

    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // "05" becomes "5", while "0.5" is kept. setText runs the watchers again, so "007" goes to
        // "07" and then "7". The cursor is moved to the end afterwards.
        if (enabled && charSequence != null && charSequence.toString().startsWith("0")
                && charSequence.length() > 1 && charSequence.charAt(1) != '.') {
            editText.setText(charSequence.subSequence(1, charSequence.length()));
            editText.setSelection(editText.getText().length());
        }
    }

}
