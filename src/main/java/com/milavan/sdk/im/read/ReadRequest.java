package com.milavan.sdk.im.read;

import com.litesuits.http.request.param.HttpParam;
import com.milavan.sdk.top.model.ApiAction;
import com.milavan.wireless.im.support.Queryable;

import java.util.List;

/**
 * Tells the server messages of a session were read; their ids go as one comma-separated value.
 */
public class ReadRequest extends ApiAction<Object> {

    @HttpParam("session_id")
    private String session_id;
    @HttpParam("msg_ids")
    private String msg_ids;

    public ReadRequest(long sessionId, List<String> msgIds) {
        this.session_id = String.valueOf(sessionId);
        this.msg_ids = (String) Queryable.aggregate(msgIds, new ReadRequest$1(this));
    }

    @Override
    public String methodName() {
        return "milavan.im.message.read";
    }
}
