package com.brivitro.ztohand.realname.sender;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

/**
 * Holds the Activity, so the screen stays reachable for as long as a view keeps this listener.
 */
@NBSInstrumented
class RealNameSenderInfoActivity$1 implements View.OnClickListener {
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$1(RealNameSenderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        x.v(83886589, this, view);
    }
}
