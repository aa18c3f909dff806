package com.milavan.login.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

/**
 * A logged-in account's user as the server reports it: ids, cp code, profile, bindings and tags
 * ("tag1" carries "alipay:1" once Alipay is authorised).
 */
public class UserInfoDO implements ApiModel {
    @JSONField(name = "cn_user_id")
    public String cnUserId;
    @JSONField(name = "open_id")
    public String openId;
    @JSONField(name = "cp_code")
    public String cpCode;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "avatar_url")
    public String avatarUrl;
    @JSONField(name = "phone")
    public String phone;
    @JSONField(name = "company")
    public String company;
    @JSONField(name = "alipay_id")
    public String alipayId;
    @JSONField(name = "identity_card")
    public String identityCard;
    @JSONField(name = "device_frozen")
    public boolean deviceFrozen;
    @JSONField(name = "expire_time")
    public long expireTime;
    @JSONField(name = "tag1")
    public String tag1;
}
