/*
 * VoiceListener that appends recognized speech text to the activity's street-address field,
 * keeping what was already typed.
 */
package com.brivitro.ztohand.realname.sender;

import com.brivitro.xunfei.voice.listener.VoiceListener;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

class RealNameSenderInfoActivity$8 implements VoiceListener {
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$8(RealNameSenderInfoActivity activity) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.activity = activity;
    }

    @Override
    public void onResult(String text) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Trims the current text and joins the new text with no separator. For example, "Lake Rd "
        // plus "12" becomes "Lake Rd12".
        String oldAddress = this.activity.edtSendStreetAddress.getText().toString().trim();
        String str = oldAddress + text;
        this.activity.edtSendStreetAddress.setText(str);
    }
}
