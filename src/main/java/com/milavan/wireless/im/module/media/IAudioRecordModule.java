/*
 * Contract for an audio recorder with life-cycle hooks, giving configuration keys with millisecond
 * defaults, start, stop and cancel controls, a volume query and a callback for progress, result
 * and errors.
 */
package com.milavan.wireless.im.module.media;

import com.milavan.wireless.im.module.ILifeCircle;

public interface IAudioRecordModule extends ILifeCircle {

    /**
     * 音频的最大录制时长，单位毫秒
     */
    public final static String AUDIO_MAX_TIME = "audioMaxTime";

    /**
     * 默认音频的最大录制时长，单位毫秒
     */
    public final static Long DEFAULT_AUDIO_MAX_TIME = 60 * 1000L;

    /**
     * 音频的最小录制时长，单位毫秒
     */
    public final static String AUDIO_MIN_TIME = "audioMinTime";

    /**
     * 默认音频的最小录制时长，单位毫秒
     */
    public final static Long DEFAULT_AUDIO_MIN_TIME = 1 * 1000L;

    /**
     * 监听音量的时间间隔，单位毫秒
     */
    public final static String VOLUME_PERIOD_TIME = "volumePeriodTime";

    /**
     * 默认监听音量的时间间隔，单位毫秒
     */
    public final static Long DEFAULT_VOLUME_PERIOD_TIME = 500L;

    /**
     * 录音回调
     */
    interface Callback {
        /**
         * Receives the scaled volume level produced by getVolume.
         */
        public void onProgress(int volume);

        /**
         * AudioRecordModule passes the file path, the whole seconds recorded and the format
         * suffix.
         */
        public void onSuccess(Object... args);

        /**
         * errorId is a numeric code and info a short text describing the cause.
         */
        public void onError(int errorId, String info);
    }

    public void start(Callback callback);

    public void stop();

    public void cancel();

    public int getVolume();
}
