/*
 * Listener for the front card image. A tap calls takePhoto through access$100 with SIDE_FRONT.
 * That value also becomes the camera request code, which tells onActivityResult to load the front
 * photo.
 */
package com.evrovel.zto.s;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class ZTOUploadIDCardActivity$1 implements android.view.View.OnClickListener
{

    final ZTOUploadIDCardActivity activity;

    ZTOUploadIDCardActivity$1(ZTOUploadIDCardActivity idCardActivity)
    {
        this.activity = idCardActivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ZTOUploadIDCardActivity.access$100(activity, ZTOUploadIDCardActivity.SIDE_FRONT);
        NBSActionInstrumentation.onClickEventExit();
    }
}
