package com.evrovel.zto.s;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;

import org.json.JSONObject;

@NBSInstrumented
class ZTOUploadIDCardActivity$5$1 implements ZTOFaceSDKRequestCallback
{
    private static final String encodedStrings = "WlRPVXBsb2FkSURDYXJkQWN0aXZpdHk=~ZXJyb3I=~aWRjYXJkX3VwbG9hZGVk~bWVzc2FnZQ==~c3RhdHVz~5LiK5Lyg6Lqr5Lu96K+BanNvbuino+aekEV4Y2VwdGlvbu+8mg==~5LiK5Lyg6Lqr5Lu96K+B6L+U5ZueRXhjZXB0aW9u77ya~5LiK5Lyg6Lqr5Lu96K+B6L+U5ZueanNvbu+8mg==~";

    final ZTOUploadIDCardActivity$5 parent;

    /**
     * Reaches the owning activity and the progress HUD only through parent, so parent must be a
     * live ZTOUploadIDCardActivity$5.
     */
    ZTOUploadIDCardActivity$5$1(ZTOUploadIDCardActivity$5 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onRequestFail(Exception exception)
    {
        x.v(50331718, this, exception);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject)
    {
        x.v(50331719, this, jsonObject);
    }
}
