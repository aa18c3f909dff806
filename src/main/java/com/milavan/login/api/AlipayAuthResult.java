package com.milavan.login.api;

import android.text.TextUtils;

/**
 * The Alipay SDK's answer to an authorisation: resultStatus ("9000" done, "6001" cancelled),
 * memo, and result, whose "&"-separated fields carry result_code ("200" success), auth_code and
 * user_id.
 */
public class AlipayAuthResult {
    private String resultStatus;
    private String memo;
    private String result;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /** raw: "resultStatus={9000};memo={};result={success="true"&result_code="200"&auth_code="..."}" (values quoted or not). */
    public AlipayAuthResult(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        for (String part : raw.split(";")) {
            int brace = part.indexOf("={");
            if (brace < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, brace).trim();
            String value = part.substring(brace + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
        if (result != null) {
            for (String field : result.split("&")) {
                int eq = field.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String name = field.substring(0, eq);
                String value = field.substring(eq + 1).replace("\"", "");
                if ("result_code".equals(name)) {
                    resultCode = value;
                } else if ("auth_code".equals(name)) {
                    authCode = value;
                } else if ("user_id".equals(name) || "alipay_open_id".equals(name)) {
                    alipayOpenId = value;
                }
            }
        }
    }

    /** A successful authorisation that gave authCode (as a host passes it in). */
    public static AlipayAuthResult fromAuthCode(String authCode) {
        return new AlipayAuthResult("resultStatus={9000};memo={};result={success=true&result_code=200&auth_code=" + authCode + "}");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    @Override
    public String toString() {
        return "AlipayAuthResult{resultStatus=" + resultStatus + ", memo=" + memo + ", resultCode=" + resultCode + "}";
    }
}
