package com.brivitro.base.ui;

/**
 * Presenter 的公共入口：页面销毁时调用 destroy，放开页面
 */
public interface IBasePresenter {
    void destroy();
}
