package com.milavan.wireless.cdss.core.channel.rpc;

import android.os.Bundle;

import com.milavan.wireless.cdss.core.SyncController;
import com.milavan.wireless.cdss.core.channel.AbstractChannel;

/**
 * Sends frames through the RPC transport; the frame it answers with is processed like a push.
 */
public class RpcChannel extends AbstractChannel {

    private final RpcChannelProcessorImpl mProcessor;
    private volatile IRpcChannel mSender;

    public RpcChannel(RpcChannelProcessorImpl processor) {
        mProcessor = processor;
    }

    public void setSender(IRpcChannel sender) {
        mSender = sender;
    }

    public boolean hasSender() {
        return mSender != null;
    }

    @Override
    public void sendData(String content, String key, String... topics) {
        IRpcChannel sender = mSender;
        if (sender == null || content == null) {
            SyncController.removeTopics(topics);
            return;
        }
        final String dataId = genDataId(null, topics);
        mProcessor.saveRequestInfo(dataId, topics, key);
        mProcessor.sendRequest(content);
        sender.request(dataId, content, new IRpcChannel.Callback() {
            @Override
            public void onResponse(String data) {
                SyncController.parseAndProcess(data, new Bundle(), "MTOP");
                mProcessor.onResponse(data, dataId);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                mProcessor.onFailed(dataId, errorCode, errorMessage);
            }
        });
    }
}
