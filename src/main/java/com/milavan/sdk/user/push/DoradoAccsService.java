package com.milavan.sdk.user.push;

import com.milavan.wireless.cdss.core.channel.keepalive.IKeepAliveChannelReceiver;
import com.milavan.wireless.cdss.core.channel.keepalive.KeepAliveChannelProcessor;
import com.taobao.accs.base.TaoBaseService;

/**
 * The ACCS service "dorado": what the sync service's frames bring back (and whether they went out)
 * goes to its keep-alive processor.
 */
public class DoradoAccsService extends TaoBaseService implements IKeepAliveChannelReceiver {
    private static volatile KeepAliveChannelProcessor processor;

    @Override
    public void setKeepAliveChannelProcessor(KeepAliveChannelProcessor keepAliveProcessor) {
        processor = keepAliveProcessor;
    }

    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo extraInfo) {
        KeepAliveChannelProcessor target = processor;
        if (target != null) {
            target.onData(dataId, extraInfo == null ? null : extraInfo.host, data);
        }
    }

    @Override
    public void onBind(String serviceId, int errorCode, ExtraInfo extraInfo) {
    }

    @Override
    public void onUnbind(String serviceId, int errorCode, ExtraInfo extraInfo) {
    }

    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo) {
        KeepAliveChannelProcessor target = processor;
        if (target != null) {
            target.onSendData(errorCode == 200, dataId, errorCode, String.valueOf(extraInfo));
        }
    }

    @Override
    public void onResponse(String serviceId, String dataId, int errorCode, byte[] response, ExtraInfo extraInfo) {
        KeepAliveChannelProcessor target = processor;
        if (target != null) {
            target.onResponse(errorCode == 200, dataId, 0, response, String.valueOf(extraInfo));
        }
    }
}
