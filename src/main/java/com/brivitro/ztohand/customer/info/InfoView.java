/*
 * View callbacks for the info screen: hide loading, report errors, toggle editing and clear input.
 */
package com.brivitro.ztohand.customer.info;

import com.brivitro.base.ui.IBaseView;

public interface InfoView extends IBaseView {

    void hideLoading();

    @Deprecated
    void showError(String errorMsg);

    void setEditable(boolean b);

    void clearInput();
}
