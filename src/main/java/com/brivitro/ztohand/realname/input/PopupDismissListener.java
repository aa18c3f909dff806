package com.brivitro.ztohand.realname.input;

import android.widget.PopupWindow;

import com.security.inner.enhance.x;

/**
 * PopupWindow calls onDismiss on every close, not only when dismiss() is called.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RealNameInputPopup popup;
    PopupDismissListener(RealNameInputPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onDismiss() {
        x.v(83886156, this);
    }
}
