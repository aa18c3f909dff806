/*
 * Runs a once-per-second countdown on the dialog's send-code button. Each message of kind 1 either
 * shows the remaining seconds and schedules the next tick one second later, or, once the count
 * reaches zero, re-enables the button, restores its label and resets the count to 60.
 */
package com.milavan.sdk.common.widget.verify;

import android.os.Handler;
import android.os.Message;

import com.milavan.sdk.user.R;

/**
 * Handler for countdown
 */

class CountdownHandler extends Handler {

    final VerifyPhoneDialog dialog;

    CountdownHandler(VerifyPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages of kind 1 are handled. The count is decremented after either branch, so a
        // count of 60 shows "60秒" down to "1秒" before the zero check restores the button.
        if (1 == msg.what) {
            if (VerifyPhoneDialog.getCountdownSeconds(dialog) <= 0) {
                VerifyPhoneDialog.getSendCodeButton(dialog).setEnabled(true);
                VerifyPhoneDialog.getSendCodeButton(dialog).setText(R.string.cn_get_verify_code);
                VerifyPhoneDialog.setCountdownSeconds(dialog, 60);
                VerifyPhoneDialog.getTimerHandler(dialog).removeCallbacksAndMessages(null);
            } else {
                VerifyPhoneDialog.getSendCodeButton(dialog).setText(VerifyPhoneDialog.getCountdownSeconds(dialog) + "秒");
                VerifyPhoneDialog.getTimerHandler(dialog).sendEmptyMessageDelayed(1, 1000);
            }
            VerifyPhoneDialog.decrementCountdownSeconds(dialog);
        }
    }
}
