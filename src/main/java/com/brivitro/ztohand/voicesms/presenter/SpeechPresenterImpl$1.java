/*
 * Takes the reply to loadConstants. It first closes the waiting dialog opened there. A failed
 * call, an unsuccessful status or a missing constant list ends in a toast. Otherwise each constant
 * is merged into the presenter's lists, and refreshContent pushes the lists and the stored field
 * values to the view.
 */
package com.brivitro.ztohand.voicesms.presenter;

import com.brivitro.ztohand.api.entity.request.SpeechConstantInfo;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.SpeechConstantResponse;

class SpeechPresenterImpl$1 implements NetCallback<Response<SpeechConstantResponse>> {
    final SpeechPresenterImpl presenter;
    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "MA==~";
    
    SpeechPresenterImpl$1(final SpeechPresenterImpl presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onSuccess(final Response<SpeechConstantResponse> o) {
        handleResponse(o);
    }
    
    @Override
    public void onFail(final int n, final String s) {
        presenter.setLoading(false);
        presenter.view.toast(s);
    }
    
    public void handleResponse(final Response<SpeechConstantResponse> response) {
        presenter.setLoading(false);
        if (!response.isStatus() || response.getResult() == null || response.getResult().getConstantList() == null) {
            presenter.view.toast(response.getMessage());
            return;
        }
        for (SpeechConstantInfo info : response.getResult().getConstantList()) {
            // A null callback skips the added-or-not report. Items whose content is already listed
            // are dropped, so a reload keeps the existing items and their checked state.
            presenter.fetchConstant(info, null);
        }
        presenter.refreshContent();
    }
}
