package com.brivitro.ztohand.realname.sender;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;

/**
 * Its type matches querySenderInfoByScan, so it can be passed there. A failure arrives as a code
 * and a message instead of data.
 */
class SenderInfoCallback implements NetCallback<Response<RspSenderInfoBeanByScan>> {

    final RealNameSenderPresenter presenter;

    SenderInfoCallback(RealNameSenderPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(Response<RspSenderInfoBeanByScan> data) {
        x.v(83886654, this, data);
    }

    @Override
    public void onFail(int code, String msg) {
        x.v(83886655, this, code, msg);
    }
}
