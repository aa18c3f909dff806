package com.brivitro.xunfei.voice.listener;

/**
 * 语音识别的结果：哪个语音输入界面识别出的哪段文字
 */
public interface VoiceResultListener {
    void onResult(VoiceDialogHandler dialog, String text);
}
