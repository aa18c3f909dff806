package com.milavan.wireless.im.module.media;

import com.milavan.wireless.im.message.creator.AudioMessageContent;
import com.milavan.wireless.im.module.ILifeCircle;

public interface IMediaPlayerModule extends ILifeCircle {

    void play(AudioMessageContent audioContent, MediaPlayListener listener);

    void stop();
}
