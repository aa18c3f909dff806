/*
 * Handles one page of speech records. Each instance takes a new number from the presenter's
 * lastRequest when it is created, so only the reply to the most recently created request updates
 * the list. Whatever the outcome, the waiting dialog and the refresh animation end first, and
 * failures or empty results show a toast. A current reply goes to showRecords, flagged as the
 * first page when the page index is still at its start.
 */
package com.brivitro.ztohand.voicesms.presenter;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.SpeechRecordResponse;

class SpeechRecordPresenter$1 implements NetCallback<Response<SpeechRecordResponse>> {
    final SpeechRecordPresenter presenter;
    private final int request;
    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "~5oKo55qE572R57uc5aW95YOP5LiN5aSq57uZ5Yqb5ZOmCuivt+eojeWQjuWGjeivle+9ng==~";
    
    SpeechRecordPresenter$1(final SpeechRecordPresenter presenter) {
        this.presenter = presenter;
        // Example: refresh creates request 3 and a quick loadMore creates 4. When the reply to 3
        // arrives, lastRequest is 4, so that reply is ignored.
        this.request = ++presenter.lastRequest;
    }
    
    @Override
    public void onSuccess(final Response<SpeechRecordResponse> o) {
        handleResponse(o);
    }
    
    @Override
    public void onFail(final int n, final String s) {
        presenter.getView().dismiss();
        presenter.getView().refreshComplete();
        presenter.getView().toast(s);
    }
    
    public void handleResponse(final Response<SpeechRecordResponse> response) {
        presenter.getView().dismiss();
        presenter.getView().refreshComplete();
        if (!response.isStatus() || response.getResult() == null || response.getResult().getList() == null) {
            presenter.getView().toast(response.getMessage());
            return;
        }
        // This check comes after the toast, so an outdated failure still shows its message.
        if (presenter.lastRequest != request) {
            return;
        }
        presenter.showRecords(presenter.getPageIndex() == SpeechRecordPresenter.FIRST_PAGE, response.getResult().getList());
    }
}
