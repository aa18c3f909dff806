package com.brivitro.ztohand.realname.sender;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;

/**
 * Its type matches the Response<String> callback of uploadRealName. A failure delivers an int code
 * and a message instead of a response.
 */
class SenderNameCallback implements NetCallback<Response<String>> {
    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "~LS0t5aSx6LSlLS0t~LS0t57uT5p6cLS0t~5a6e5ZCN5a+E5Lu25Lq65L+h5oGv6aG177yM54K55Ye75o+Q5Lqk~";
    final RealNameSenderPresenter presenter;

    SenderNameCallback(RealNameSenderPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(Response<String> data) {
        x.v(83886657, this, data);
    }

    @Override
    public void onFail(int code, String msg) {
        x.v(83886658, this, code, msg);
    }
}
