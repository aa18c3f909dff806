/*
 * Drives paged loading of speech templates. refresh rewinds to the first page and loadMore asks
 * for the current page. Both hand the reply to RecordRefreshPresenter$1, which shows the data and
 * advances the page index.
 */
package com.brivitro.ztohand.voicesms.presenter;

import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.refresh.IBaseRefreshView;

public class RecordRefreshPresenter extends BaseRefreshPresenterImp<IBaseRefreshView> {
    public RecordRefreshPresenter(final IBaseRefreshView view) {
        super(view);
    }

    @Override
    public void refresh() {
        // Rewinding first makes the callback treat the reply as fresh data rather than as an
        // appended page.
        resetPageIndex();
        ApiManager.getInstance().querySpeechTemplates(getPageIndex(), getPageSize(), new RecordRefreshPresenter$1(this));
    }

    @Override
    public void loadMore() {
        ApiManager.getInstance().querySpeechTemplates(getPageIndex(), getPageSize(), new RecordRefreshPresenter$1(this));
    }

    // Lets the request callback reach the view from outside this class
    IBaseRefreshView getView() {
        return mView;
    }

    /**
     * Shows the waiting dialog that the reply callback dismisses on success and on failure.
     */
    public void loadFirstPage() {
        mView.showWaiting();
        refresh();
    }
}
