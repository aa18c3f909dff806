package com.evrovel.zto.s;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

@NBSInstrumented
class ZTOFaceWelcomeActivity$2 implements android.view.View.OnClickListener
{
    private final static String encodedStrings = "MTY5MDgyOTnmnKrojrflj5bliLDnm7jmnLrmnYPpmZA=~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~";

    final ZTOFaceWelcomeActivity activity;

    /**
     * The owning activity is stored once in a final field, so this listener always acts on the
     * activity it was built with.
     */
    ZTOFaceWelcomeActivity$2(ZTOFaceWelcomeActivity welcomeActivity)
    {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        x.v(50331693, this, view);
    }
}
