package com.brivitro.ztohand.voicesms.presenter;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.SpeechConstantResponse;

/**
 * Network callback that holds a strong reference to its presenter for as long as the request keeps
 * this object.
 */
class SpeechPresenterImpl$1 implements NetCallback {
    final SpeechPresenterImpl presenter;
    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "MA==~";
    
    SpeechPresenterImpl$1(final SpeechPresenterImpl presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onSuccess(final Object o) {
        x.v(83887146, this, o);
    }
    
    @Override
    public void onFail(final int n, final String s) {
        x.v(83887145, this, n, s);
    }
    
    /**
     * Typed for SpeechConstantResponse, whereas onSuccess receives a plain Object.
     */
    public void handleResponse(final Response<SpeechConstantResponse> response) {
        x.v(83887144, this, response);
    }
}
