package com.iflytek.cloud;

/**
 * Stands for iFlytek MSC's engine-init callback (the speech SDK cannot be had: it needs iFlytek's
 * cloud and native engine). See {@link SpeechRecognizer}.
 */
public interface InitListener {
    void onInit(int code);
}
