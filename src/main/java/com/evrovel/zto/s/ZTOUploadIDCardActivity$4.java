/*
 * Back-button listener. It opens the confirm-exit dialog instead of leaving at once, the same
 * dialog the hardware back key opens through onKeyDown.
 */
package com.evrovel.zto.s;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class ZTOUploadIDCardActivity$4 implements android.view.View.OnClickListener
{

    final ZTOUploadIDCardActivity activity;

    ZTOUploadIDCardActivity$4(ZTOUploadIDCardActivity idCardActivity)
    {
        this.activity = idCardActivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        activity.dialog();
        NBSActionInstrumentation.onClickEventExit();
    }
}
