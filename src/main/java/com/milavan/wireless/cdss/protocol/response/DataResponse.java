package com.milavan.wireless.cdss.protocol.response;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.cdss.protocol.model.UpdateInfoDO;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Rows of topics after the device's sequence (response type 2).
 */
public class DataResponse extends Response {
    public List<UpdateInfoDO> data;

    public static DataResponse parse(String dataFrame) {
        DataResponse response = new DataResponse();
        try {
            JSONObject frame = new JSONObject(dataFrame);
            response.parse(frame);
            JSONArray array = frame.getJSONObject("content").getJSONObject("response_content").optJSONArray("data");
            if (array != null) {
                response.data = JSON.parseArray(array.toString(), UpdateInfoDO.class);
            }
        } catch (Exception e) {
            CDSSLogger.e("JSON_PARSE", "DataResponse parse failed, data=" + dataFrame, e);
            return null;
        }
        return response;
    }
}
