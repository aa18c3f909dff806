/*
 * Clearable text field that runs pasted text through PhoneNumberHelper.format before it is
 * inserted.
 */
package com.brivitro.ztohand.call.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brivitro.base.ui.widget.CleanableEditText;
import com.brivitro.ztohand.call.b.PhoneNumberHelper;

public class PhoneNumberEditText extends CleanableEditText {
    public PhoneNumberEditText(Context context) {
        super(context);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only paste is intercepted; cut, copy and every other menu item go straight to the
        // default handling.
        if (id == android.R.id.paste) {
            // Reformat the clipboard text before the default paste handling runs
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (!TextUtils.isEmpty(clipboardManager.getText())) {
                // The formatted text replaces the clipboard contents themselves, so later pastes
                // elsewhere also see it. TextUtils.isEmpty leaves a null or empty clip untouched,
                // and the "" prefix turns the CharSequence into a String.
                clipboardManager.setText(PhoneNumberHelper.format("" + clipboardManager.getText()));
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
