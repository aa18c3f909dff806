package com.milavan.wireless.cdss.core.channel.rpc;

/**
 * The host app's request/response transport: posts one csp frame and answers with the frame the
 * server returned.
 */
public interface IRpcChannel {

    void request(String dataId, String data, Callback callback);

    interface Callback {

        void onResponse(String data);

        void onFailed(String errorCode, String errorMessage);
    }
}
