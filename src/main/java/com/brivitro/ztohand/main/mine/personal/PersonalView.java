/*
 * Screen operations for the personal page, called by PersonalPresenter for real-person tips,
 * dialogs, cancel records, errors and refresh.
 */
package com.brivitro.ztohand.main.mine.personal;

import com.brivitro.base.ui.IOldBaseView;

public interface PersonalView extends IOldBaseView {
    void showRealPersonTip();
    void showRealPersonAction(int action);
    void showRealPersonStatus(String status);

    void showVerifyDialog();

    void showRetryDialog();

    void showCancelRecord();

    void showDismissed();

    void showError();

    void refreshPage();
}
