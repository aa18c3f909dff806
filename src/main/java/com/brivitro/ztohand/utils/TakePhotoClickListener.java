/*
 * Handles taps in the picture-source popup that TakePhotoHelper.show builds. Each tap closes the
 * popup and lets the helper's listener see the tapped view when one is set. It then opens the
 * album, starts a camera capture, or for cancel does nothing more. The work is wrapped in click
 * instrumentation enter and exit calls.
 */
package com.brivitro.ztohand.utils;

import android.view.View;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.ui.view.CommonPopupWindow;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

/**
 * 拍照、相册、取消的点击监听
 */
@NBSInstrumented
class TakePhotoClickListener implements View.OnClickListener {
    final TakePhotoHelper helper;
    final CommonPopupWindow popupWindow;

    TakePhotoClickListener(TakePhotoHelper helper, CommonPopupWindow popupWindow) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.helper = helper;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Dismissing first closes the popup whichever view was tapped.
        popupWindow.dismiss();
        switch (view.getId()) {
            case R.id.tvAlbum:
                if (TakePhotoHelper.accessListener(helper) != null) {
                    TakePhotoHelper.accessListener(helper).onPopupItemClick(view);
                }
                helper.openAlbum();
                break;
            case R.id.tvCamera:
                if (TakePhotoHelper.accessListener(helper) != null) {
                    TakePhotoHelper.accessListener(helper).onPopupItemClick(view);
                }
                if (TakePhotoHelper.accessCropEnabled(helper)) {
                    // Crop mode launches through startIntent under code 11, which
                    // startPhotoRequest later treats as a request to crop. Otherwise the capture
                    // gets a fresh "<millis>.jpg" name and startCamera posts PhotoRequestRunnable.
                    TakePhotoHelper.invokeStartIntent(helper, 11);
                } else {
                    helper.setTakePhotoName(System.currentTimeMillis() + ".jpg");
                    helper.startCamera(TakePhotoHelper.accessCameraRequestCode(helper));
                }
                break;
            // This id comes from com.brivitro.sso resources, unlike the album and camera ids.
            case com.brivitro.sso.R.id.tvCancel:
                if (TakePhotoHelper.accessListener(helper) != null) {
                    TakePhotoHelper.accessListener(helper).onPopupItemClick(view);
                }
                break;
            // Any other view only dismisses the popup.
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
