package com.milavan.one.hybrid.common.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads texts aloud (Chinese) through the device's text-to-speech engine. Texts asked for before
 * the engine is ready are read once it is.
 */
public class TTSManager implements TextToSpeech.OnInitListener {
    private final TextToSpeech tts;
    private boolean ready;
    private String pending;
    private float pendingRate = 1f;
    private float pendingPitch = 1f;

    public TTSManager(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINA);
            ready = true;
            if (pending != null) {
                speak(pending, pendingRate, pendingPitch);
                pending = null;
            }
        }
    }

    public void readText(String text) {
        readText(text, "pcm", 50, 0, 0);
    }

    /**
     * Reads text; speed and pitch run -500..500 (0 normal), volume 0..100 is left to the device.
     */
    public void readText(String text, String format, int volume, int speed, int pitch) {
        float rate = 1f + speed / 500f;
        float tone = 1f + pitch / 500f * 0.75f;
        if (ready) {
            speak(text, rate, tone);
        } else {
            pending = text;
            pendingRate = rate;
            pendingPitch = tone;
        }
    }

    private void speak(String text, float rate, float tone) {
        tts.setSpeechRate(Math.max(0.1f, rate));
        tts.setPitch(Math.max(0.1f, tone));
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }

    public void release() {
        tts.stop();
        tts.shutdown();
        ready = false;
    }
}
