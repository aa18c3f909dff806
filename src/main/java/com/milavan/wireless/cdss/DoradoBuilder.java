package com.milavan.wireless.cdss;

import com.milavan.wireless.cdss.core.channel.ChannelContainer;
import com.milavan.wireless.cdss.core.channel.keepalive.IKeepAliveChannel;
import com.milavan.wireless.cdss.core.channel.keepalive.IKeepAliveChannelReceiver;
import com.milavan.wireless.cdss.core.channel.rpc.IRpcChannel;

/**
 * Joins the transports the host app owns to CDSS: the keep-alive channel that sends the csp
 * frames, the receiver that hands the frames it gets back to CDSS, and the RPC channel.
 */
public class DoradoBuilder {

    private static final DoradoBuilder INSTANCE = new DoradoBuilder();

    public static DoradoBuilder getInstance() {
        return INSTANCE;
    }

    private DoradoBuilder() {
    }

    public DoradoBuilder setKeepAliveChannel(IKeepAliveChannel channel) {
        ChannelContainer.setKeepAliveChannel(channel);
        return this;
    }

    public DoradoBuilder setKeepAliveChannelReceiver(IKeepAliveChannelReceiver receiver) {
        if (receiver != null) {
            receiver.setKeepAliveChannelProcessor(ChannelContainer.getKeepAliveChannelProcessor());
        }
        return this;
    }

    public DoradoBuilder setRpcChannel(IRpcChannel channel) {
        ChannelContainer.setRpcChannel(channel);
        return this;
    }
}
