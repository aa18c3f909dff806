package com.evrovel.zto.s;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

import org.json.JSONObject;

@NBSInstrumented
class ZTOFaceWelcomeActivity$3$1 implements ZTOFaceSDKRequestCallback
{
    private static final String encodedStrings = "WlRPRmFjZVdlbGNvbWVBY3Rpdml0eQ==~dXBsb2FkRmFjZUlERGF0YQ==~";

    final ZTOFaceWelcomeActivity$3 parent;

    /**
     * Reaches the activity, request params and progress HUD only through parent, so parent must be
     * a live ZTOFaceWelcomeActivity$3.
     */
    ZTOFaceWelcomeActivity$3$1(ZTOFaceWelcomeActivity$3 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onRequestFail(Exception e)
    {
        x.v(50331694, this, e);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject)
    {
        x.v(50331695, this, jsonObject);
    }
}
