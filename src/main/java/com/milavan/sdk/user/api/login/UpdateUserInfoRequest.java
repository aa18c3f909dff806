/*
 * Builds the POST request for the updateuserinfo method. It sends a UserInfoModel as the user_info
 * parameter to the HTTPS address that fills {url}, and is typed to expect a String result.
 */
package com.milavan.sdk.user.api.login;

import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.user.api.ApiPostParam;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.NonHttpParam;

/**
 * 更新用户信息
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("{url}")
public class UpdateUserInfoRequest extends ApiPostParam<String> {

    @HttpReplace("url")
    @NonHttpParam
    private String apiUrl = CNApis.getHttpsUrl();

    /**
     * Only the reference is kept, so changes made to the model before sending appear in the
     * request.
     */
    public UpdateUserInfoRequest(UserInfoModel userInfoModel) {
        this.user_info = userInfoModel;
    }

    @HttpParam("user_info")
    private final UserInfoModel user_info;

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.updateuserinfo";
    }

    @Override
    public String toString() {
        return "UpdateUserInfoRequest{" +
                "apiUrl='" + apiUrl + '\'' +
                ", user_info=" + user_info +
                ", user_id='" + user_id + '\'' +
                "} " + super.toString();
    }
}
