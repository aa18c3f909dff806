package com.milavan.wireless.cdss.protocol.response;

import android.text.TextUtils;

import com.milavan.wireless.cdss.utils.CDSSLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data frame: content.response_type tells sequence (1), data (2), upward result (3) and rpc
 * result (4); a response naming a user is meant for that user only.
 */
public class Response extends BaseData {
    public int responseType;
    public String userId;
    public int source;

    public boolean isLoginResponse() {
        return !TextUtils.isEmpty(userId);
    }

    void parse(JSONObject frame) throws JSONException {
        parseHeader(frame);
        JSONObject content = frame.getJSONObject("content");
        responseType = content.getInt("response_type");
        JSONObject responseContent = content.optJSONObject("response_content");
        if (responseContent != null) {
            userId = responseContent.optString("user_id", null);
            source = responseContent.optInt("source", 0);
        }
    }

    public static Response parse(String dataFrame) {
        Response response = new Response();
        try {
            response.parse(new JSONObject(dataFrame));
        } catch (JSONException e) {
            CDSSLogger.e("JSON_PARSE", "Response parse failed, data=" + dataFrame, e);
            return null;
        }
        return response;
    }
}
