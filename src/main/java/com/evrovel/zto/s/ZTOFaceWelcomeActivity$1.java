/*
 * Click listener for the welcome screen's back button. It sends the tap through the activity's
 * onBackPressed, so the on-screen button and the system back key share one cancel-and-close path.
 */
package com.evrovel.zto.s;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class ZTOFaceWelcomeActivity$1 implements android.view.View.OnClickListener
{

    final ZTOFaceWelcomeActivity activity;

    ZTOFaceWelcomeActivity$1(ZTOFaceWelcomeActivity welcomeActivity)
    {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        // The enter and exit calls bracket the handler so the monitoring agent can time the click,
        // and they must stay paired.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        activity.onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }
}
