package com.milavan.wireless.im.module.media;

/**
 * How playing a voice message goes.
 */
public interface MediaPlayListener {

    void onDownloading();

    /** The voice file has arrived; playing starts next. */
    default void onDownloadSuccess() {
    }

    default void onProgressChange(int progress) {
    }

    void onStartPlaying();

    void onStopPlaying();

    /** The voice message played to its end (onCompletePlay under the player's name for it). */
    default void onCompletePlaying() {
        onCompletePlay();
    }

    default void onCompletePlay() {
    }

    void onFail(Throwable throwable);
}
