/*
 * Receives one page of speech templates requested by RecordRefreshPresenter. Either outcome first
 * hides the waiting dialog and stops the refresh animation. A failed call, or an unsuccessful or
 * empty result, only shows a toast. A good page replaces the list when the presenter is on its
 * first page and is appended otherwise, then the page index moves on for the next loadMore.
 */
package com.brivitro.ztohand.voicesms.presenter;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;

import java.util.List;

class RecordRefreshPresenter$1 implements NetCallback<Response<List<SpeechTemplateResponse>>> {
    final RecordRefreshPresenter presenter;
    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "~";
    
    RecordRefreshPresenter$1(final RecordRefreshPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onSuccess(final Response<List<SpeechTemplateResponse>> o) {
        handleResponse(o);
    }
    
    @Override
    public void onFail(final int n, final String s) {
        presenter.getView().dismiss();
        presenter.getView().refreshComplete();
        presenter.getView().toast(s);
    }
    
    public void handleResponse(final Response<List<SpeechTemplateResponse>> response) {
        presenter.getView().dismiss();
        presenter.getView().refreshComplete();
        if (!response.isStatus() || response.getResult() == null) {
            presenter.getView().toast(response.getMessage());
            return;
        }
        List<SpeechTemplateResponse> templates = response.getResult();
        // The index still names the page that was requested, because nextPage runs only after this
        // check.
        if (presenter.getPageIndex() == RecordRefreshPresenter.FIRST_PAGE) {
            presenter.getView().showRefreshData(templates);
        } else {
            presenter.getView().showLoadMoreData(templates);
        }
        // A short page means there is no more data: with a page size of 20, 7 templates give true
        // and 20 give false.
        presenter.getView().loadComplete(templates.size() < presenter.getPageSize());
        presenter.nextPage();
    }
}
