package com.brivitro.ztohand.realname.input;

import com.security.inner.enhance.x;
import com.brivitro.xunfei.voice.listener.VoiceListener;

/**
 * 语音输入监听
 */
class VoiceInputListener implements VoiceListener {
    /**
     * The owning popup is reached only through this field.
     */
    final RealNameInputPopup popup;
    VoiceInputListener(RealNameInputPopup popup) {
        this.popup=popup;
    }

    /**
     * Receives the recognised voice text as a plain String.
     */
    @Override
    public void onResult(String result) {
        x.v(83886158, this, result);
    }
}
