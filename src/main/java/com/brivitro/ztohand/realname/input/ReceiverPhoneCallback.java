package com.brivitro.ztohand.realname.input;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.realname.model.data.RspRealNameReceiverPhone;

import java.util.List;

/**
 * onSuccess receives Object, so the payload must be cast before use.
 */
class ReceiverPhoneCallback implements NetCallback {
        final ZheJiangScanFragment fragment;
        ReceiverPhoneCallback(ZheJiangScanFragment fragment) {
        this.fragment=fragment;
    }


    public void onPhonesLoaded(Response<List<RspRealNameReceiverPhone>> response) {
        x.v(83886184, this, response);
    }

    /**
     * statusCode and error come from the network layer. error may be the only text available to
     * show.
     */
    @Override
    public void onFail(int statusCode, String error) {
       x.v(83886185, this, statusCode, error);
    }

    @Override
    public void onSuccess(Object t) {
        x.v(83886186, this, t);
    }
}
