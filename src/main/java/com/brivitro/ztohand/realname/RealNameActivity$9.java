package com.brivitro.ztohand.realname;

import android.view.KeyEvent;
import android.widget.TextView;

import com.security.inner.enhance.x;

/**
 * Editor action listener. Returning true marks the action consumed; false lets the default
 * handling run.
 */
class RealNameActivity$9 implements TextView.OnEditorActionListener {
    /**
     * Same key string as in RealNameActivity$12.
     */
    private static final String ENCODED_KEY = "aW5wdXRfbWV0aG9k~";
    final RealNameActivity activity;

    RealNameActivity$9(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        return x.z(83886106, this, v, actionId, event);
    }
}
