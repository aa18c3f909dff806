package com.milavan.sdk.common.weex.extend.module;

import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.request.GetAlipaySignRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.top.TopManager;
import com.milavan.sdk.top.model.TopDataWrap;

import java.util.UUID;

/**
 * An Alipay auth code for a page, got the blocking way (call it off the main thread): the sign from
 * the server, then the Alipay authorisation over the page on top.
 */
public class GetAuthCode {

    /** The auth code; null when there is no sign, the user does not authorise, or it fails. */
    public String getAuthAccessToken() {
        String sign;
        try {
            TopDataWrap<String> answer = TopManager.getHttpEngine().connectOptData(new GetAlipaySignRequest(UUID.randomUUID().toString()));
            sign = answer == null ? null : answer.data;
        } catch (RuntimeException e) {
            return null;
        }
        if (TextUtils.isEmpty(sign)) {
            return null;
        }
        AlipayAuthResult result = new AlipayAuthResult(new AuthTask(CourierSDK.instance().getCurrentTopActivity()).auth(sign, true));
        return "9000".equals(result.getResultStatus()) && "200".equals(result.getResultCode()) ? result.getAuthCode() : null;
    }
}
