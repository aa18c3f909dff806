package com.brivitro.base.ui;

/**
 * Presenter 基类：持有页面 mView；页面销毁时 unboundView 放开页面
 */
public class NewBasePresenter<V extends IBaseView> {
    protected V mView;

    public NewBasePresenter(V view) {
        this.mView = view;
    }

    public boolean isViewBound() {
        return mView != null;
    }

    protected String getString(int resId) {
        return mView.obtainContext().getString(resId);
    }

    protected String getString(int resId, Object... formatArgs) {
        return mView.obtainContext().getString(resId, formatArgs);
    }

    public void unboundView() {
        mView = null;
    }
}
