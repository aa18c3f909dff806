/*
 * Receives ACCS payloads for the service id that serviceMap maps to this class and hands each
 * non-null payload to ACCSPushManager.dispatchMessage together with its user id. Its other
 * callbacks only log.
 */
package com.milavan.sdk.user.push;

import com.milavan.sdk.common.util.Log;
import com.taobao.accs.base.TaoBaseService;

/**
 * ACCS消息接收服务：
 * 接收ACCS下发的消息，并交给ACCSPushManager分发
 *
 */
public class ACCSService extends TaoBaseService {

    private static final String TAG = "ACCSService";
    public ACCSService() {
    }

    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo extraInfo) {
        // A null payload is dropped without any log entry.
        if (data != null) {
            Log.i(TAG, "ACCS -------> serviceId:"+serviceId+" , userId:"+userId+" , dataId: " + dataId + ", data len: " + data.length+" ,info: " + extraInfo);
            // The user id given by ACCS is passed through to each listener.
            ACCSPushManager.dispatchMessage(data, userId);
        }
    }

    @Override
    public void onBind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        Log.i(TAG, "ACCS -------> serviceId: "+serviceId+" ,userId: "+errorCode+" ,errorCode: "+errorCode+" ,info: " + extraInfo);
    }

    @Override
    public void onUnbind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        Log.i(TAG, "ACCS -------> serviceId: "+serviceId+" ,errorCode: "+errorCode+" ,info: " + extraInfo);
    }

    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo) {
        Log.i(TAG, "ACCS -------> serviceId: "+serviceId+" ,errorCode: "+errorCode+" ,info: " + extraInfo);
    }

    @Override
    public void onResponse(String serviceId, String dataId, int errorCode, byte[] response, ExtraInfo extraInfo) {
        Log.i(TAG, "ACCS -------> serviceId: "+serviceId+" ,dataId: "+dataId+" ,errorCode: " + errorCode + " ,response: "+String.valueOf(response)+" ,info: " + extraInfo);
    }


}
