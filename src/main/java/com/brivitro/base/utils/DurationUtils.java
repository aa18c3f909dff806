package com.brivitro.base.utils;

import android.media.MediaMetadataRetriever;

/**
 * 音视频文件的时长（毫秒）；图片等没有时长的文件为 0
 */
public class DurationUtils {
    private DurationUtils() {
    }

    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
