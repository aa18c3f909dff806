package com.milavan.wireless.im.module.media;

import com.milavan.wireless.im.message.creator.AudioMessageContent;
import com.milavan.wireless.im.module.ILifeCircle;

public interface IMediaPlayerModule extends ILifeCircle {

    void play(AudioMessageContent audioContent, MediaPlayListener listener);

    void stop();

    /** Who the next tapped voice message reports to. */
    void setMediaPlayListener(MediaPlayListener listener);

    /** A voice message tapped: plays it, or stops it when it is the one playing. */
    void onClick(long messageId, String url);
}
