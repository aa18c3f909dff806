package com.brivitro.base.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.brivitro.base.app.Log;

import java.util.Locale;

/**
 * 语音播报（系统 TTS，中文）
 */
public class TextToSpeechUtil {
    private static final String TAG = "TextToSpeechUtil";
    private static final TextToSpeechUtil INSTANCE = new TextToSpeechUtil();

    private TextToSpeech textToSpeech;
    private boolean ready;

    private TextToSpeechUtil() {
    }

    public static TextToSpeechUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (textToSpeech != null) {
            return;
        }
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                int result = textToSpeech.setLanguage(Locale.CHINA);
                ready = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
            }
            Log.d(TAG, "tts init status " + status + ", ready " + ready);
        });
    }

    /**
     * 播报文字；没有初始化时先初始化（这次播报可能赶不上）
     */
    public void playTextToAudio(Context context, String text) {
        if (textToSpeech == null) {
            init(context);
        }
        if (ready && !StringUtil.isEmpty(text)) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(System.currentTimeMillis()));
        }
    }

    public boolean isSpeaking() {
        return textToSpeech != null && textToSpeech.isSpeaking();
    }

    public synchronized void release() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
            ready = false;
        }
    }
}
