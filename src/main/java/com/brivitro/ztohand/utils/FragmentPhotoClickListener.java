/*
 * Handles taps in the picture-source popup that FragmentPhotoHelper.handleClick builds. Each tap
 * closes the popup and lets the helper's listener see the tapped view when one is set. It then
 * opens the album, starts the camera, or for cancel does nothing more. The work is wrapped in
 * click instrumentation enter and exit calls.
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
 * Fragment
 */
@NBSInstrumented
class FragmentPhotoClickListener implements View.OnClickListener {
    final FragmentPhotoHelper helper;
    final CommonPopupWindow popupWindow;

    FragmentPhotoClickListener(FragmentPhotoHelper helper, CommonPopupWindow popupWindow) {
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
        // Dismissing before the switch closes the popup whichever button was hit, including views
        // that match no case.
        popupWindow.dismiss();
        switch (view.getId()) {
            case R.id.tvAlbum:
                if (FragmentPhotoHelper.accessListener(helper) != null) {
                    FragmentPhotoHelper.accessListener(helper).onPopupItemClick(view);
                }
                helper.openAlbum();
                break;
            case R.id.tvCamera:
                if (FragmentPhotoHelper.accessListener(helper) != null) {
                    FragmentPhotoHelper.accessListener(helper).onPopupItemClick(view);
                }
                // With crop enabled, the capture starts through startCropActivity under request
                // code 11 and keeps the current file name. Otherwise each shot gets a fresh
                // "<millis>.jpg" name and uses the helper's camera request code, 1001 by default.
                if (FragmentPhotoHelper.accessCropEnabled(helper)) {
                    FragmentPhotoHelper.invokeStartCropActivity(helper, 11);
                } else {
                    helper.setTakePhotoName(System.currentTimeMillis() + ".jpg");
                    helper.startCamera(FragmentPhotoHelper.accessCameraRequestCode(helper));
                }
                break;
            // The cancel view only notifies the listener; the dismiss above already closed the
            // popup.
            case com.brivitro.sso.R.id.tvCancel:
                if (FragmentPhotoHelper.accessListener(helper) != null) {
                    FragmentPhotoHelper.accessListener(helper).onPopupItemClick(view);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
