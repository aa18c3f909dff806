package com.honeywell.plugins.decode;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.honeywell.barcode.HSMDecodeResult;
import com.honeywell.camera.CameraManager;
import com.honeywell.plugins.PluginResultListener;
import com.honeywell.plugins.SwiftPlugin;

/**
 * The decoder's own plugin: the look of the scan screen (aimer, text, flash) and the listeners that
 * get each decode's barcodes, with a beep when sound is on.
 */
public class DefaultDecodePlugin extends SwiftPlugin {

    private final Context context;
    private boolean soundEnabled = true;
    private boolean aimerEnabled = true;
    private boolean autoContrastText = false;
    private int aimerColor = Color.RED;
    private int textColor = Color.WHITE;
    private String text = "";
    private ToneGenerator toneGenerator;

    public DefaultDecodePlugin(Context context) {
        this.context = context;
    }

    @Override
    protected void onDecode(HSMDecodeResult[] results) {
        if (results == null || results.length == 0) {
            return;
        }
        if (soundEnabled) {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
        }
        for (PluginResultListener listener : getResultListeners()) {
            ((DecodeResultListener) listener).onHSMDecodeResult(results);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    public void enableSound(boolean enable) {
        soundEnabled = enable;
    }

    public void enableAimer(boolean enable) {
        aimerEnabled = enable;
    }

    public boolean isAimerEnabled() {
        return aimerEnabled;
    }

    public void enableFlash(boolean enable) {
        CameraManager.getInstance(context).enableFlash(enable);
    }

    public boolean isFlashEnabled() {
        return CameraManager.getInstance(context).isFlashEnabled();
    }

    public void enableAutoContrastText(boolean enable) {
        autoContrastText = enable;
    }

    public void setAimerColor(int color) {
        aimerColor = color;
    }

    public int getAimerColor() {
        return aimerColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The overlay text colour; with auto contrast the screen picks its own. */
    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return autoContrastText ? Color.WHITE : textColor;
    }
}
