package com.brivitro.ztohand.realname;

import android.view.KeyEvent;
import android.widget.TextView;

import com.security.inner.enhance.x;

/**
 * The boolean result tells the framework whether the editor action was consumed. Returning false
 * lets the default handling run.
 */
class RealNameActivity$12 implements TextView.OnEditorActionListener {
    private static final String ENCODED_KEY = "aW5wdXRfbWV0aG9k~";
    final RealNameActivity activity;

    RealNameActivity$12(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        return x.z(83886085, this, v, actionId, event);
    }
}
