package com.milavan.wireless.im.module.media;

import com.milavan.wireless.im.message.creator.AudioMessageContent;

import java.util.HashMap;
import java.util.Map;

/**
 * The voice messages being downloaded or played, by message id, so that a redrawn row shows their
 * state.
 */
public class PlayingAudioMessage {

    private static final PlayingAudioMessage INSTANCE = new PlayingAudioMessage();

    private final Map<Long, AudioMessageContent> playing = new HashMap<>();

    public static PlayingAudioMessage getInstance() {
        return INSTANCE;
    }

    public synchronized void put(long messageId, AudioMessageContent content) {
        playing.put(messageId, content);
    }

    public synchronized AudioMessageContent get(long messageId) {
        return playing.get(messageId);
    }

    public synchronized boolean isPlay(long messageId) {
        return playing.containsKey(messageId);
    }

    public synchronized void remove(long messageId) {
        playing.remove(messageId);
    }
}
