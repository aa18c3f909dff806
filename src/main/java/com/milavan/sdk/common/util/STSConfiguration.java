package com.milavan.sdk.common.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONObject;

/**
 * The temporary OSS credentials (STS) the gateway's milavan.yima.sdklog.getossstsinfo hands out:
 * access key id and secret, security token and expiry (GMT text).
 */
public class STSConfiguration extends OSSFederationCredentialProvider {
    private final JSONObject stsInfo;

    public STSConfiguration(JSONObject stsInfo) {
        this.stsInfo = stsInfo;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        if (stsInfo == null) {
            throw new ClientException("no STS credentials");
        }
        return new OSSFederationToken(stsInfo.optString("access_key_id"), stsInfo.optString("access_key_secret"),
                stsInfo.optString("security_token"), stsInfo.optString("expiration"));
    }
}
