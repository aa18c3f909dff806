package com.brivitro.ztohand.realname;

import android.text.Editable;

import com.security.inner.enhance.x;
import com.brivitro.base.utils.SimpleTextWatcher;

/**
 * Only the after-change hook is overridden; the other text callbacks keep SimpleTextWatcher's
 * behaviour.
 */
class RealNameActivity$10 extends SimpleTextWatcher {
    final RealNameActivity activity;

    RealNameActivity$10(RealNameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s){
        x.v(83886083, this, s);
    }
}
