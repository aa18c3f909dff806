package com.brivitro.ztohand.realname.history;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

/**
 * Holds the activity for the click it handles.
 */
@NBSInstrumented
class RealNameHistoryActivity$3 implements View.OnClickListener {
    final RealNameHistoryActivity activity;

    RealNameHistoryActivity$3(RealNameHistoryActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View view) {
         x.v(83886224, this, view);
    }
}
