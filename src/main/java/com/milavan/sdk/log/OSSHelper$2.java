package com.milavan.sdk.log;

import com.milavan.sdk.common.util.STSConfiguration;

import org.json.JSONObject;

/**
 * The upload client's credentials: the STS credentials of the gateway's answer.
 */
class OSSHelper$2 extends STSConfiguration {
    final OSSHelper this$0;

    OSSHelper$2(OSSHelper helper, JSONObject stsInfo) {
        super(stsInfo);
        this.this$0 = helper;
    }
}
