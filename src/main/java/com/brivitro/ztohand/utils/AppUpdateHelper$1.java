/*
 * Receives the result of the update check that AppUpdateHelper.checkUpdateManually starts. It
 * first closes the optional progress dialog. It then shows a toast saying the app is already up to
 * date (only when showResult is set), or it opens AppUpdateHelper's new-version dialog.
 */
package com.brivitro.ztohand.utils;

import android.app.ProgressDialog;

import com.pgyersdk.update.UpdateManagerListener;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.ToastUtil;

final class AppUpdateHelper$1 extends UpdateManagerListener {

    final BaseActivity activity;
    final boolean showResult;
    /**
     * Null for a silent check. Both callbacks test for null and for a dialog that is no longer
     * showing before they dismiss it.
     */
    final ProgressDialog dialog;

    private static final String ENCODED_STRINGS = "5bey5piv5pyA5paw54mI5pys~";

    AppUpdateHelper$1(BaseActivity activity, boolean showResult, ProgressDialog dialog) {
        this.activity = activity;
        this.showResult = showResult;
        this.dialog = dialog;
    }

    @Override
    public void onNoUpdateAvailable() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (showResult) {
            ToastUtil.toast(activity, "已是最新版本");
        }
    }

    @Override
    public void onUpdateAvailable(String newVersion) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppUpdateHelper.showUpdateDialog(newVersion, activity);
    }
}
