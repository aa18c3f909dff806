/*
 * Editor action handler for the bill code field. On Done or a hardware Enter press it hides the
 * soft keyboard. It then offers the trimmed text to the presenter as a bill code with no goods
 * name and no phone.
 */
package com.brivitro.ztohand.realname;

import android.view.KeyEvent;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;


class RealNameActivity$9 implements TextView.OnEditorActionListener {
    private static final String ENCODED_KEY = "aW5wdXRfbWV0aG9k~";
    final RealNameActivity activity;

    RealNameActivity$9(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        // Enter is matched only on ACTION_DOWN so one key press adds the code once rather than
        // once for down and again for up.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
            // The field is cleared and the list redrawn only when the presenter accepts the code,
            // so a rejected entry stays in place for correction; the action is consumed either
            // way.
            if (RealNameActivity.access$3400(activity).addBillCode(v.getText().toString().trim(), null, null)) {
                v.setText("");
                activity.listView.invalidateViews();
            }
            return true;
        }
        return false;
    }
}
