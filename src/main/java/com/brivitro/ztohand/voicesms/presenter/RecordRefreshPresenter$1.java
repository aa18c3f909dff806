package com.brivitro.ztohand.voicesms.presenter;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;

import java.util.List;

/**
 * Callback whose payload is a list of SpeechTemplateResponse. It keeps its presenter reachable
 * until the request releases it.
 */
class RecordRefreshPresenter$1 implements NetCallback {
    final RecordRefreshPresenter presenter;
    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "~";
    
    RecordRefreshPresenter$1(final RecordRefreshPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onSuccess(final Object o) {
        x.v(83887177, this, o);
    }
    
    @Override
    public void onFail(final int n, final String s) {
        x.v(83887176, this, n, s);
    }
    
    /**
     * The payload is typed here as a List of templates, while onSuccess receives a plain Object.
     */
    public void handleResponse(final Response<List<SpeechTemplateResponse>> response) {
        x.v(83887175, this, response);
    }
}
