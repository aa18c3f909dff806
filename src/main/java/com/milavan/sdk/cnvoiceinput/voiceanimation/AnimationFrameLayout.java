package com.milavan.sdk.cnvoiceinput.voiceanimation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The listening part of the voice input: starts and stops speech recognition (Chinese) and hands
 * on what is recognised, partial results first, then the final one. State 0: idle, 1: listening.
 */
public class AnimationFrameLayout extends FrameLayout implements RecognitionListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LISTENING = 1;

    /** Told each recognised text; isFinal for the last one of an utterance. */
    public interface RecognizingResultCallback {
        void onRecognizingResult(String text, boolean isFinal);
    }

    /** Told when listening starts and stops (by itself, on error, or cancelled). */
    public interface VoiceInputListener {
        void onStartListen();

        void onStopListen();
    }

    private SpeechRecognizer recognizer;
    private int listenState = STATE_IDLE;
    private RecognizingResultCallback recognizingCallback;
    private VoiceInputListener voiceInputListener;

    public AnimationFrameLayout(Context context) {
        super(context);
    }

    public AnimationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecognizingCallback(RecognizingResultCallback callback) {
        this.recognizingCallback = callback;
    }

    public void setVoiceInputListener(VoiceInputListener listener) {
        this.voiceInputListener = listener;
    }

    public int getListenState() {
        return listenState;
    }

    public void startListen() {
        if (listenState == STATE_LISTENING) {
            return;
        }
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
            recognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        listenState = STATE_LISTENING;
        recognizer.startListening(intent);
        if (voiceInputListener != null) {
            voiceInputListener.onStartListen();
        }
    }

    /** Stops listening if it listens; true when it did. */
    public boolean cancelVoiceIfNeeded() {
        if (listenState != STATE_LISTENING) {
            return false;
        }
        if (recognizer != null) {
            recognizer.cancel();
        }
        stopped();
        return true;
    }

    public void reset() {
        cancelVoiceIfNeeded();
    }

    private void stopped() {
        listenState = STATE_IDLE;
        if (voiceInputListener != null) {
            voiceInputListener.onStopListen();
        }
    }

    private void deliver(Bundle results, boolean isFinal) {
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (recognizingCallback != null && texts != null && !texts.isEmpty()) {
            recognizingCallback.onRecognizingResult(texts.get(0), isFinal);
        }
    }

    @Override
    public void onResults(Bundle results) {
        deliver(results, true);
        stopped();
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        deliver(partialResults, false);
    }

    @Override
    public void onError(int error) {
        stopped();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        super.onDetachedFromWindow();
    }
}
