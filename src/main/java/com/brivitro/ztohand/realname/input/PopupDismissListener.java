/*
 * Undoes the background dimming from RealNameInputPopup.showPopup by setting the host window's
 * alpha back to 1 when the popup closes.
 */
package com.brivitro.ztohand.realname.input;

import android.widget.PopupWindow;
import android.view.WindowManager;


class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RealNameInputPopup popup;
    PopupDismissListener(RealNameInputPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = popup.activity.getWindow().getAttributes();
        params.alpha = 1f;
        popup.activity.getWindow().setAttributes(params);
    }
}
