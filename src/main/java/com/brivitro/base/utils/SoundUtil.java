package com.brivitro.base.utils;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.app.Log;

/**
 * 提示音：raw 资源用 SoundPool 播放，首次播放时加载，加载完成即播
 */
public class SoundUtil {
    private static final String TAG = "SoundUtil";

    private static SoundPool soundPool;
    /** raw 资源 id → SoundPool 的声音 id */
    private static final SparseIntArray SOUNDS = new SparseIntArray();

    private SoundUtil() {
    }

    public static synchronized void play(int rawResId) {
        try {
            if (soundPool == null) {
                soundPool = new SoundPool.Builder().setMaxStreams(3)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                        .build();
                soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                    if (status == 0) {
                        pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                    }
                });
            }
            int soundId = SOUNDS.get(rawResId, 0);
            if (soundId == 0) {
                SOUNDS.put(rawResId, soundPool.load(BaseApp.getInstance(), rawResId, 1));
            } else {
                soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "play " + rawResId + " failed: " + e);
        }
    }

    public static synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            SOUNDS.clear();
        }
    }
}
