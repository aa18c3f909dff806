package com.evrovel.zto.s;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

@NBSInstrumented
class ZTOFaceWelcomeActivity$1 implements android.view.View.OnClickListener
{

    final ZTOFaceWelcomeActivity activity;

    /**
     * Keeps the owning activity for as long as this listener is registered on a view.
     */
    ZTOFaceWelcomeActivity$1(ZTOFaceWelcomeActivity welcomeActivity)
    {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        x.v(50331692, this, view);
    }
}
