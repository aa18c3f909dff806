package com.brivitro.base.ui;

import android.content.Context;

/**
 * 旧式 Presenter 的基类：持有 Context 和 IOldBaseView
 */
public class BasePresenterImpl implements IBasePresenter {
    protected Context context;
    protected IOldBaseView iBaseView;

    public BasePresenterImpl(Context context, IOldBaseView iBaseView) {
        this.context = context;
        this.iBaseView = iBaseView;
    }

    @Override
    public void destroy() {
        iBaseView = null;
    }
}
