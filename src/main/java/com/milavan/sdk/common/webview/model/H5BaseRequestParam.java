package com.milavan.sdk.common.webview.model;

import com.alibaba.fastjson.JSONObject;

/**
 * What an H5 page gets when it starts (getBaseInfo): the signed-in user's ids and session, the
 * user itself and the device's user agent.
 */
public class H5BaseRequestParam {
    public String user_id;
    public String session_code;
    public String cp_code;
    public UserModel userinfo;
    public JSONObject user_agent;
}
