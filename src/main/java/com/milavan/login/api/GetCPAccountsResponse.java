package com.milavan.login.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import java.util.List;

/**
 * The courier company (CP) accounts tied to a personal account.
 */
public class GetCPAccountsResponse implements ApiModel {
    @JSONField(name = "cnuser_info_dos")
    public UserInfoList cnuser_info_dos;

    public static class UserInfoList {
        @JSONField(name = "cnuserinfodos")
        public List<UserInfoDO> cnuserinfodos;
    }
}
