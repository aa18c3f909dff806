package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Stands for iFlytek MSC's dictation listener, called by the {@link SpeechRecognizer} stand-in.
 */
public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
