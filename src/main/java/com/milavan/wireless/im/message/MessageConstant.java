package com.milavan.wireless.im.message;

public class MessageConstant {

    /**
     * States of a media message's content (audio): downloading, failed, playing, played.
     */
    public static class MessageStatus {
        public static final int MEDIA_DOWNLOADING = 1;
        public static final int MEDIA_PLAY_FAILED = 3;
        public static final int MEDIA_PLAYING = 4;
        public static final int MEDIA_PLAYED = 5;
        public static final int MEDIA_DOWNLOAD_FAILED = 6;
    }
}
