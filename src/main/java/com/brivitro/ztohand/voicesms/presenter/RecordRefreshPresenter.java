package com.brivitro.ztohand.voicesms.presenter;

import com.security.inner.enhance.x;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.refresh.IBaseRefreshView;

/**
 * Refresh presenter typed only to IBaseRefreshView. loadFirstPage is an extra public entry point
 * besides refresh and loadMore.
 */
public class RecordRefreshPresenter extends BaseRefreshPresenterImp<IBaseRefreshView> {
    public RecordRefreshPresenter(final IBaseRefreshView view) {
        super(view);
    }

    @Override
    public void refresh() {
        x.v(83887183, this);
    }

    @Override
    public void loadMore() {
        x.v(83887182, this);
    }

    public void loadFirstPage() {
        x.v(83887181, this);
    }
}
