package com.brivitro.ztohand.realname.sender;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class RealNameSenderInfoActivity$2 implements View.OnClickListener {
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$2(RealNameSenderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Hands the scan request to the presenter. The presenter field is assigned in the
        // activity's initData.
        activity.presenter.openScanPage(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
