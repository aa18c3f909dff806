package com.brivitro.network.base;

import com.brivitro.base.net.ApiBase;

import java.util.Map;

/**
 * 请求体的拼装，同 {@link ApiBase}：formRequest 为网关形式（msg_type + data），
 * formRequestV1 为接口名在 URL 里的形式（data [+ 其它参数]）
 */
public class NetworkBase extends ApiBase {

    public static String formRequestV1(String data) {
        return newFormRequest(data);
    }

    public static String formRequestV1(String data, Map<String, String> params) {
        return newFormRequestWithExtendsParam(data, params);
    }
}
