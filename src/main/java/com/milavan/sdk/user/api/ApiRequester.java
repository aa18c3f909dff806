package com.milavan.sdk.user.api;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.top.model.TopDataWrap;
import com.litesuits.http.request.param.NonHttpParam;

import java.util.HashMap;
import java.util.Map;

import workflow.Requester;

/**
 * The SDK's workflow Requester (WorkflowConfig.request, e.g. the IM's server methods): sends the
 * TOP method named by the action with the current session and the params as the JSON "data"
 * field, and yields the answer's data as JSON text.
 */
public class ApiRequester implements Requester {

    @Override
    public Object request(Object action, Object params) {
        MethodParam param = new MethodParam(String.valueOf(action));
        Map<String, String> extra = new HashMap<>();
        extra.put("data", JSON.toJSONString(params));
        param.setExtraMap(extra);
        TopDataWrap<String> answer = CourierSDK.instance().getHttpEngine().connectOptData(param);
        return answer == null ? null : answer.data;
    }

    @Override
    public String getApiHost() {
        String url = CNApis.getApiUrl();
        return url.substring(0, url.length() - CNApis.TOP_PATH.length());
    }

    @Override
    public String getApiDomain() {
        return CNApis.TOP_PATH;
    }

    static class MethodParam extends ApiBaseParam<String> {
        @NonHttpParam
        private final String name;

        MethodParam(String name) {
            this.name = name;
        }

        @Override
        public String methodName() {
            return name;
        }
    }
}
