package com.milavan.sdk.user.api.time;

import com.milavan.sdk.top.TopManager;
import com.milavan.sdk.top.model.ApiParam;
import com.milavan.sdk.top.model.TopDataWrap;

import workflow.transform.Action;

/**
 * The server's clock (milavan.yima.time.get), for correcting the device's clock: the answer's data
 * is the server's date and epoch milliseconds.
 */
public class YimaTimeGetRequest extends ApiParam<YimaTimeGetResponse> {

    /** A flow step that sends the request and yields the answer with its data. */
    public Action<TopDataWrap<YimaTimeGetResponse>> startAction() {
        return new Action<TopDataWrap<YimaTimeGetResponse>>() {
            @Override
            public TopDataWrap<YimaTimeGetResponse> onAction(Object input) {
                return TopManager.getHttpEngine().connectOptData(YimaTimeGetRequest.this);
            }
        };
    }

    @Override
    public String methodName() {
        return "milavan.yima.time.get";
    }
}
