package com.brivitro.xunfei.voice.listener;

/**
 * 语音输入的界面（对话框或识别器），识别结束后由使用方关掉
 */
public interface VoiceDialogHandler {
    void dismiss();
}
