package com.milavan.login.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

/**
 * How an account logged in (its scene), as the server reports it.
 */
public class LoginSceneDO implements ApiModel {
    @JSONField(name = "scene")
    public String scene;
}
