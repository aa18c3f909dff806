package com.milavan.wireless.cdss.core.channel.keepalive;

/**
 * The host app's receiver of keep-alive data; DoradoBuilder gives it the processor to hand the
 * frames and send results to.
 */
public interface IKeepAliveChannelReceiver {
    void setKeepAliveChannelProcessor(KeepAliveChannelProcessor processor);
}
