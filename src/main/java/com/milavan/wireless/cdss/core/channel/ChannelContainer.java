package com.milavan.wireless.cdss.core.channel;

import com.milavan.wireless.cdss.core.channel.keepalive.IKeepAliveChannel;
import com.milavan.wireless.cdss.core.channel.keepalive.KeepAliveChannel;
import com.milavan.wireless.cdss.core.channel.keepalive.KeepAliveChannelProcessorImpl;
import com.milavan.wireless.cdss.core.channel.rpc.IRpcChannel;
import com.milavan.wireless.cdss.core.channel.rpc.RpcChannel;
import com.milavan.wireless.cdss.core.channel.rpc.RpcChannelProcessorImpl;
import com.milavan.wireless.cdss.core.listener.ChannelResponseListener;

import java.util.Hashtable;
import java.util.Map;

/**
 * Holds the channels, their processors and the listeners of sent frames by topic.
 */
public class ChannelContainer {

    private static final KeepAliveChannelProcessorImpl sKeepAliveProcessor = new KeepAliveChannelProcessorImpl();
    private static final RpcChannelProcessorImpl sRpcProcessor = new RpcChannelProcessorImpl();
    private static final KeepAliveChannel sKeepAliveChannel = new KeepAliveChannel(sKeepAliveProcessor);
    private static final RpcChannel sRpcChannel = new RpcChannel(sRpcProcessor);
    private static final Map<String, ChannelResponseListener> sListeners = new Hashtable<>();

    public static void setKeepAliveChannel(IKeepAliveChannel channel) {
        sKeepAliveChannel.setSender(channel);
    }

    public static void setRpcChannel(IRpcChannel channel) {
        sRpcChannel.setSender(channel);
    }

    public static boolean hasRpcChannel() {
        return sRpcChannel.hasSender();
    }

    /**
     * The keep-alive channel unless it failed, or there is none, and an RPC channel is there.
     */
    public static Channel getChannel(String content) {
        if (sRpcChannel.hasSender() && (!StatusManager.useKeepAliveConnection || !sKeepAliveChannel.hasSender())) {
            return sRpcChannel;
        }
        return sKeepAliveChannel;
    }

    public static KeepAliveChannel getKeepAliveChannel() {
        return sKeepAliveChannel;
    }

    public static KeepAliveChannelProcessorImpl getKeepAliveChannelProcessor() {
        return sKeepAliveProcessor;
    }

    public static void addChannelResponseListener(String key, ChannelResponseListener listener) {
        if (key == null || listener == null) {
            return;
        }
        sListeners.put(key, listener);
    }

    public static void removeChannelResponseListener(String key) {
        if (key != null) {
            sListeners.remove(key);
        }
    }

    public static ChannelResponseListener getChannelResponseListener(String key) {
        return key == null ? null : sListeners.get(key);
    }
}
