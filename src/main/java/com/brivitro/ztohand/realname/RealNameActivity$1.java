package com.brivitro.ztohand.realname;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

/**
 * Click listener holding the activity that created it. That reference keeps the activity reachable
 * for as long as the listener is registered.
 */
@NBSInstrumented
class RealNameActivity$1 implements View.OnClickListener {
    final RealNameActivity activity;

    RealNameActivity$1(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        x.v(83886098, this, v);
    }
}
