package com.evrovel.hardware.scanner.kuaiShou.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫描提示音
 */
public class PlaySound {
    private static ToneGenerator toneGenerator;

    public static synchronized void initSoundPool(Context context) {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        }
    }
}
