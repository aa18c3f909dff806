package com.milavan.login.api.request.enterprise;

import com.milavan.login.api.request.BaseRequest;
import com.milavan.login.api.response.enterprise.EmployeeLoginResponse;
import com.litesuits.http.request.param.HttpParam;

/**
 * Moves a CP employee (account_id) to the personal account of an Alipay auth code, and logs it in.
 */
public class ChangeCPUidRequest extends BaseRequest<EmployeeLoginResponse> {
    @HttpParam("account_id")
    public String account_id;
    @HttpParam("alipay_auth_code")
    public String alipay_auth_code;

    public ChangeCPUidRequest(String account_id, String alipay_auth_code) {
        this.account_id = account_id;
        this.alipay_auth_code = alipay_auth_code;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.changecpuid";
    }
}
