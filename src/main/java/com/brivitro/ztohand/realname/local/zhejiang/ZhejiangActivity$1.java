/*
 * Voice input listener for the completion screen: each recognized phrase is appended to the
 * trimmed text already in the detailed-address field.
 */
package com.brivitro.ztohand.realname.local.zhejiang;

import com.brivitro.xunfei.voice.listener.VoiceListener;

class ZhejiangActivity$1 implements VoiceListener {

    final ZhejiangActivity this$0;

    ZhejiangActivity$1(ZhejiangActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onResult(String voiceStr) {
        String oldAddress = this$0.edtAddress.getText().toString().trim();
        this$0.edtAddress.setText(oldAddress + voiceStr);
    }
}
