/*
 * Shows a server "force hit" response as a single dialog over the current view. getInstance keeps
 * one shared instance and rebinds it to the most recent view. handleForceHit ignores code "S00"
 * and replaces any open dialog. Codes "S02" and "S03" make the dialog non-cancelable, and "S03"
 * also turns its button into a manual update check through AppUpdateHelper.checkUpdateManually.
 * release closes the dialog and drops the instance, so the next getInstance creates a new one.
 */
package com.brivitro.ztohand.utils;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.ForceHitResponse;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.ui.widget.ZTODialog;

public class ForceHitManager {

    private IBaseView view;
    private volatile static ForceHitManager instance;

    private static final String ENCODED_STRINGS = "~UzAw~UzAx~UzAy~UzAz~5qOA5p+l5Y2H57qn~56Gu5a6a~";

    private ForceHitManager(IBaseView view) {
        this.view = view;
    }

    /**
     * Double-checked locking on the volatile field creates the instance only once. The view is
     * replaced on every call, even when the instance already exists, so the last caller's view is
     * the one used.
     */
    public static ForceHitManager getInstance(IBaseView view) {
        if (instance == null) {
            synchronized (ForceHitManager.class) {
                if (instance == null) {
                    instance = new ForceHitManager(view);
                }
            }
        }
        instance.view = view;
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.hideDialog();
            instance.view = null;
        }
        instance = null;
    }

    public void handleForceHit(ForceHitResponse response) {
        // Returns without showing anything if the response is null, no view is bound (for example
        // after release), or the code is "S00".
        if (response == null || view == null || "S00".equals(response.getCode())) {
            return;
        }
        // Closes any earlier dialog first, so two notices never stack on screen.
        hideDialog();
        final boolean upgrade = "S03".equals(response.getCode());
        dialog = new ZTOAlertDialog(view.obtainActivity())
                .setTitle("")
                .setMessage(response.getMessage())
                .setCancelable(!"S02".equals(response.getCode()) && !upgrade)
                .setPositiveCharSequence(upgrade ? "检查升级" : "确定")
                .setOnPositiveListener(new ZTODialog.OnClickListener() {
                    @Override
                    public void onClick(ZTODialog dialog, int which) {
                        dialog.dismiss();
                        // view is checked again at click time, because release may have cleared it
                        // while the dialog was open.
                        if (upgrade && view != null && view.obtainActivity() instanceof com.brivitro.base.ui.BaseActivity) {
                            AppUpdateHelper.checkUpdateManually((com.brivitro.base.ui.BaseActivity) view.obtainActivity(), true);
                        }
                    }
                });
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private ZTODialog dialog;
}
