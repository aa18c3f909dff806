package com.milavan.wireless.cdss.protocol.response;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.cdss.protocol.model.SyncTopicDO;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The server's sequence of each topic (response type 1), with the topic's db info when it is
 * stored in tables; source 1 marks an online push.
 */
public class SequenceResponse extends Response {
    public List<SyncTopicDO> data;

    public static SequenceResponse parse(String dataFrame) {
        SequenceResponse response = new SequenceResponse();
        try {
            JSONObject frame = new JSONObject(dataFrame);
            response.parse(frame);
            JSONArray array = frame.getJSONObject("content").getJSONObject("response_content").optJSONArray("data");
            if (array != null) {
                response.data = JSON.parseArray(array.toString(), SyncTopicDO.class);
            }
        } catch (Exception e) {
            CDSSLogger.e("JSON_PARSE", "SequenceResponse parse failed, data=" + dataFrame, e);
            return null;
        }
        return response;
    }
}
