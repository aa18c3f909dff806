package com.brivitro.ztohand.voicesms.presenter;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;

/**
 * The key and value are fixed when the callback is created. Later changes made by the caller do
 * not reach result handling.
 */
class SpeechPresenterImpl$2 implements NetCallback {
    final SpeechPresenterImpl presenter;
    final String key;
    final String value;
    
    SpeechPresenterImpl$2(final SpeechPresenterImpl presenter, final String key, final String value) {
        this.presenter = presenter;
        this.key = key;
        this.value = value;
    }
    
    @Override
    public void onSuccess(final Object o) {
        x.v(83887149, this, o);
    }
    
    @Override
    public void onFail(final int n, final String s) {
        x.v(83887148, this, n, s);
    }
    
    /**
     * Takes a raw Response, so no payload type is checked at this point.
     */
    public void handleResult(final Response response) {
        x.v(83887147, this, response);
    }
}
