package com.brivitro.base.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.brivitro.base.app.Log;

/**
 * 播放一段音频（raw 资源或文件），同一时间只放一段
 */
public class MediaPlayerUtil {
    private static MediaPlayer player;

    private MediaPlayerUtil() {
    }

    public static synchronized void play(Context context, int rawResId) {
        stop();
        player = MediaPlayer.create(context, rawResId);
        start();
    }

    public static synchronized void play(String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            start();
        } catch (Exception e) {
            Log.e("MediaPlayerUtil", "cannot play " + path + ": " + e);
            stop();
        }
    }

    private static void start() {
        if (player != null) {
            player.setOnCompletionListener(mp -> stop());
            player.start();
        }
    }

    public static synchronized boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static synchronized void stop() {
        if (player != null) {
            try {
                player.release();
            } finally {
                player = null;
            }
        }
    }
}
