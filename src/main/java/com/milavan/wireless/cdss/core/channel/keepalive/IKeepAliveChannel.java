package com.milavan.wireless.cdss.core.channel.keepalive;

/**
 * The host app's keep-alive connection (ACCS): sends one csp frame. It reports the send and hands
 * what the server sends back to the KeepAliveChannelProcessor its receiver was given.
 */
public interface IKeepAliveChannel {
    void sendData(String dataId, String data);
}
