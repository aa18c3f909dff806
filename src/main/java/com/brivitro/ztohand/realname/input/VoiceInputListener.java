/*
 * Appends recognised speech to the detailed-address field of the input popup.
 */
package com.brivitro.ztohand.realname.input;

import com.brivitro.xunfei.voice.listener.VoiceListener;

/**
 * 语音输入监听
 */
class VoiceInputListener implements VoiceListener {
    final RealNameInputPopup popup;
    VoiceInputListener(RealNameInputPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onResult(String result) {
        String oldAddress = popup.addressInput.getText().toString().trim();
        // The existing text is trimmed before appending. Example: "Road 12 " plus "Room 3" becomes
        // "Road 12Room 3", with no separator added.
        popup.addressInput.setText(oldAddress + result);
    }
}
