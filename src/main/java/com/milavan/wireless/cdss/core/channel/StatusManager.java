package com.milavan.wireless.cdss.core.channel;

/**
 * Which channel frames go through: the keep-alive one while it works, the RPC one after it failed.
 */
public class StatusManager {

    public static volatile boolean useKeepAliveConnection = true;

    public static long timeoutMillis = 30 * 1000;

    /**
     * A timed-out request may be sent again only when there is a channel to fall back to.
     */
    public static boolean degradeChannel() {
        return ChannelContainer.hasRpcChannel();
    }
}
