package com.brivitro.xunfei.voice.listener;

/**
 * 语音输入的结果：识别出的一段文字
 */
public interface VoiceListener {
    void onResult(String result);
}
