package com.milavan.login.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import java.util.List;

/**
 * The CP accounts a batch login logged in, each with its session and user.
 */
public class CPBatchLoginResponse implements ApiModel {
    @JSONField(name = "success_do_list")
    public SucceededList successDOList;

    public static class SucceededList {
        @JSONField(name = "succeeded_accounts")
        public List<PersonalLoginResponse> succeededAccounts;
    }
}
