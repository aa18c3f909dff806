/*
 * Presenter contract that adds a single load trigger to the base presenter.
 */
package com.brivitro.ztohand.ui;

import com.brivitro.base.ui.IBasePresenter;

public interface LoadPresenter extends IBasePresenter {
    void load();
}
