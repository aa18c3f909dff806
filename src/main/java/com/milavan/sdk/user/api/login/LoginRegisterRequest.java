/*
 * Builds the POST request for the cpregisterlogin method, which is typed to return a
 * PersonalLoginResponse. The caller first wraps a UserInfo in the nested UserInfoParam, then
 * passes it with a target account id. UserInfoParam copies four profile values from the UserInfo
 * and adds the device id and user agent. The URI comes from the apiUrl field rather than a fixed
 * path.
 */
package com.milavan.sdk.user.api.login;

import com.milavan.login.api.response.PersonalLoginResponse;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.top.model.ApiModel;
import com.milavan.sdk.user.api.ApiBaseParam;
import com.milavan.sdk.user.entity.UserInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.NonHttpParam;

/**
 * The whole URI is the {url} placeholder, which apiUrl fills.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("{url}")
public class LoginRegisterRequest extends ApiBaseParam<PersonalLoginResponse> {

    // CP登录时用户信息
    @HttpParam("user_info")
    UserInfoParam user_info;

    /**
     * Sent as target_account_id and filled from the uid constructor argument.
     */
    @HttpParam("target_account_id")
    public String target_account_id;

    @HttpReplace("url")
    @NonHttpParam
    String apiUrl = CNApis.getHttpsUrl();

    public LoginRegisterRequest(UserInfoParam userInfo, String uid) {
        super();
        this.user_info = userInfo;
        this.target_account_id = uid;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.cpregisterlogin";
    }

    @Override
    public String toString() {
        return "LoginRegisterRequest{" +
                "apiUrl='" + apiUrl + '\'' +
                ", user_info=" + user_info +
                ", target_account_id='" + target_account_id + '\'' +
                "} " + super.toString();
    }

    /**
     * @描述 CP登录参数类
     */
    public static class UserInfoParam implements ApiModel {

        private static final long serialVersionUID = -210921429982007695L;

        @HttpParam("user_agent")
        public String user_agent;

        @HttpParam("login_id")
        public String login_id;

        @HttpParam("company")
        public String company;

        @HttpParam("cp_code")
        public String cp_code;

        @HttpParam("name")
        public String name;

        @HttpParam("device_id")
        public String device_id;

        /**
         * When userInfo is null, nothing is set, not even the device id and user agent. All six
         * parameters then stay null, unlike UserInfoModel.readOtherInfoFromCP, which sets those
         * two in every case.
         */
        public UserInfoParam(UserInfo userInfo) {
            if (userInfo != null) {
                // Both values come from the CourierSDK singleton's application context, so this
                // relies on CourierSDK.instance() being available.
                this.user_agent = Environment.getUserAgent(CourierSDK.instance().getApplicationContext());
                this.device_id = Environment.deviceID(CourierSDK.instance().getApplicationContext());
                this.company = userInfo.getCompany();
                this.cp_code = userInfo.getCpCode();
                this.name = userInfo.getName();
                this.login_id = userInfo.getLoginId();
            }
        }

        @Override
        public String toString() {
            return "UserInfoParam{" +
                    "user_agent='" + user_agent + '\'' +
                    ", login_id='" + login_id + '\'' +
                    ", company='" + company + '\'' +
                    ", cp_code='" + cp_code + '\'' +
                    ", name='" + name + '\'' +
                    ", device_id='" + device_id + '\'' +
                    '}';
        }
    }

}
