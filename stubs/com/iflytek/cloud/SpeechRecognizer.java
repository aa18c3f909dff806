package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands for iFlytek MSC's dictation engine (SpeechRecognizer), which cannot be had: it records the
 * microphone and recognises on iFlytek's cloud. Here no microphone is recorded: what the speaker
 * says is handed in with {@link #hear(String)} (a test's words), and the recognizer that is
 * listening returns it as the engine does: a result with the words, then on stop an empty last
 * result. Parameters are kept; the engine answers init with code 0.
 */
public class SpeechRecognizer {

    /** No speech heard before the recognizer stopped. */
    public static final int ERROR_NO_MATCH = 10118;

    private static SpeechRecognizer listening;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private int sn;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startListening(RecognizerListener listener) {
        synchronized (SpeechRecognizer.class) {
            this.listener = listener;
            this.sn = 0;
            listening = this;
        }
        listener.onBeginOfSpeech();
        return 0;
    }

    public boolean isListening() {
        synchronized (SpeechRecognizer.class) {
            return listening == this;
        }
    }

    /** Stops recording: the last (empty) result follows, or "no match" when nothing was heard. */
    public void stopListening() {
        RecognizerListener current = stop();
        if (current != null) {
            current.onEndOfSpeech();
            if (sn == 0) {
                current.onError(new SpeechError(ERROR_NO_MATCH, "您好像没有说话哦"));
            } else {
                current.onResult(new RecognizerResult(result("", true)), true);
            }
        }
    }

    public void cancel() {
        stop();
    }

    public boolean destroy() {
        stop();
        return true;
    }

    private RecognizerListener stop() {
        synchronized (SpeechRecognizer.class) {
            RecognizerListener current = listening == this ? listener : null;
            if (listening == this) {
                listening = null;
            }
            return current;
        }
    }

    /**
     * The speaker says {@code words}: the recognizer that is listening hands them back as a
     * (not last) result. Returns false when no recognizer is listening.
     */
    public static boolean hear(String words) {
        SpeechRecognizer recognizer;
        synchronized (SpeechRecognizer.class) {
            recognizer = listening;
        }
        if (recognizer == null) {
            return false;
        }
        recognizer.listener.onResult(new RecognizerResult(recognizer.result(words, false)), false);
        return true;
    }

    private String result(String words, boolean last) {
        try {
            JSONObject json = new JSONObject();
            json.put("sn", ++sn);
            json.put("ls", last);
            json.put("bg", 0);
            json.put("ed", 0);
            JSONArray ws = new JSONArray();
            if (!words.isEmpty()) {
                JSONArray cw = new JSONArray();
                cw.put(new JSONObject().put("sc", 0).put("w", words));
                ws.put(new JSONObject().put("bg", 0).put("cw", cw));
            }
            json.put("ws", ws);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
