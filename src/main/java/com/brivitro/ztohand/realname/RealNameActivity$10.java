/*
 * Text watcher on the country sender mobile field. It shows the clear-phone view while the field
 * holds any text and removes it from layout once the field is emptied.
 */
package com.brivitro.ztohand.realname;

import android.text.Editable;

import com.brivitro.base.utils.SimpleTextWatcher;
import android.view.View;

class RealNameActivity$10 extends SimpleTextWatcher {
    final RealNameActivity activity;

    RealNameActivity$10(RealNameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s){
        activity.relClearSenderPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
