package com.milavan.wireless.cdss.core.channel.keepalive;

import com.milavan.wireless.cdss.core.SyncController;
import com.milavan.wireless.cdss.core.channel.AbstractChannel;
import com.milavan.wireless.cdss.utils.CDSSLogger;

/**
 * Sends frames over the host app's keep-alive connection, tracking each for its timeout.
 */
public class KeepAliveChannel extends AbstractChannel {

    private final KeepAliveChannelProcessorImpl mProcessor;
    private volatile IKeepAliveChannel mSender;

    public KeepAliveChannel(KeepAliveChannelProcessorImpl processor) {
        mProcessor = processor;
    }

    public void setSender(IKeepAliveChannel sender) {
        mSender = sender;
    }

    public boolean hasSender() {
        return mSender != null;
    }

    @Override
    public void sendData(String content, String key, String... topics) {
        IKeepAliveChannel sender = mSender;
        if (sender == null || content == null) {
            CDSSLogger.w("REQUEST", "No keep-alive channel, drop request of {}", key);
            SyncController.removeTopics(topics);
            return;
        }
        String dataId = genDataId(null, topics);
        mProcessor.saveRequestInfo(dataId, topics, key);
        mProcessor.sendData(content, topics, key);
        sender.sendData(dataId, content);
    }

    public void rrpcResponse(String requestId, String data) {
        IKeepAliveChannel sender = mSender;
        if (sender != null) {
            sender.sendData(requestId, data);
        }
    }
}
