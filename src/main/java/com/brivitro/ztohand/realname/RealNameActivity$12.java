/*
 * Editor action handler for the country sender mobile field. On Done, Search or a hardware Enter
 * press it hides the soft keyboard. It then asks the presenter to look up the sender by the
 * trimmed phone text.
 */
package com.brivitro.ztohand.realname;

import android.view.KeyEvent;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;


class RealNameActivity$12 implements TextView.OnEditorActionListener {
    private static final String ENCODED_KEY = "aW5wdXRfbWV0aG9k~";
    final RealNameActivity activity;

    RealNameActivity$12(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        // Hardware Enter is matched only on ACTION_DOWN, because down and up both arrive here and
        // matching both would query twice per press.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
            RealNameActivity.access$3400(activity).querySenderByPhone(v.getText().toString().trim());
            // Returning true consumes the action so the editor does not also apply its default
            // handling; other actions return false and keep that default.
            return true;
        }
        return false;
    }
}
