package com.milavan.sdk.user.push;

import com.milavan.sdk.common.util.Log;
import com.milavan.wireless.cdss.core.channel.keepalive.IKeepAliveChannel;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsException;

import java.nio.charset.Charset;

/**
 * The sync service's (CDSS, "dorado") keep-alive channel over ACCS: each csp frame goes out on the
 * ACCS service "dorado", as the gateway method milavan.dorado.csp.
 */
public class AccsChannel implements IKeepAliveChannel {
    private static final String TAG = "AccsChannel";
    static final String DORADO_METHOD = "milavan.dorado.csp";

    private final String appKey;

    public AccsChannel(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public void sendData(String dataId, String data) {
        try {
            ACCSClient.getAccsClient(appKey).sendData(ACCSPushManager.ACCS_SERVICE_KEY_DORADO, dataId, DORADO_METHOD,
                    data.getBytes(Charset.forName("UTF-8")));
        } catch (AccsException e) {
            Log.e(TAG, "ACCS not ready, dorado frame dropped: " + e.getMessage());
        }
    }
}
