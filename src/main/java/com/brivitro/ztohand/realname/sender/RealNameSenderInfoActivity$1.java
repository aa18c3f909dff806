/*
 * Click listener for the toolbar navigation button. It tells the activity's static callback, if
 * one is set, that no sender was chosen, then finishes the activity. This matches what a back-key
 * press does.
 */
package com.brivitro.ztohand.realname.sender;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class RealNameSenderInfoActivity$1 implements View.OnClickListener {
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$1(RealNameSenderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The callback is static and set only by start(), so it is null when the activity was
        // opened another way; the null check avoids a crash there.
        if (RealNameSenderInfoActivity.access$3400() != null) {
            RealNameSenderInfoActivity.access$3400().onSenderInfoCleared();
        }
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
