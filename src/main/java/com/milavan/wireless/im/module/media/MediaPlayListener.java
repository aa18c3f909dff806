package com.milavan.wireless.im.module.media;

/**
 * How playing a voice message goes.
 */
public interface MediaPlayListener {

    void onDownloading();

    void onProgressChange(int progress);

    void onStartPlaying();

    void onStopPlaying();

    void onCompletePlaying();

    void onFail(Throwable throwable);
}
