package com.evrovel.zto.s;

import org.json.JSONObject;

/**
 * Answer of one request to the face service: its JSON body, or the exception that stopped it.
 */
public interface ZTOFaceSDKRequestCallback {
    void onRequestSuccess(JSONObject jsonObject);

    void onRequestFail(Exception e);
}
