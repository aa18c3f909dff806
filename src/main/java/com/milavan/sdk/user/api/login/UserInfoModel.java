/*
 * Holds a logged-in courier's profile in two roles. As a JSON model, fastjson fills its fields
 * from the keys named in @JSONField. As a request parameter, @HttpParam names the fields sent and
 * @NonHttpParam marks fields kept out. It is built either empty for parsing or from a UserInfo. In
 * the second case readOtherInfoFromCP copies the CP values in, then sets the current device id and
 * user agent.
 */
package com.milavan.sdk.user.api.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.top.model.ApiModel;
import com.milavan.sdk.user.entity.UserInfo;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.NonHttpParam;

/**
 * @描述 此为已登录用户的数据结构类，该类可能不会完全对应于CP及服务器给出的用户数据类型
 */
public class UserInfoModel implements ApiModel {

    @JSONField(name = "real_name")
    public String realName;

    /**
     * enterpriseFlag, mainAccountFlag, gender and verifyRpStatus are ints, so a key missing from
     * the JSON leaves each at 0.
     */
    @JSONField(name = "enterprise_flag")
    public int enterpriseFlag;

    @JSONField(name = "resign_status")
    @NonHttpParam
    public int resignStatus;

    @JSONField(name = "alipay_account")
    @NonHttpParam
    public String alipayAccount;

    @JSONField(name = "alipay_id")
    @NonHttpParam
    public String alipayId;

    @JSONField(name = "cn_user_id")
    @NonHttpParam
    public String cnUserId;

    @JSONField(name = "identity_card")
    @NonHttpParam
    public String identityCard;

    /**
     * The JSON key and parameter are named cp_mobile while the field is mobile.
     * readOtherInfoFromCP does not set it, so it keeps whatever parsing or the caller put there.
     */
    @JSONField(name = "cp_mobile")
    @HttpParam("cp_mobile")
    public String mobile;

    @JSONField(name = "avatar_url")
    @HttpParam("avatar_url")
    public String avatarUrl;

    @JSONField(name = "name")
    @HttpParam("name")
    public String name;

    @JSONField(name = "duty")
    @HttpParam("duty")
    public String duty;

    @JSONField(name = "cp_code")
    @HttpParam("cp_code")
    public String cpCode;

    /**
     * readOtherInfoFromCP fills this from UserInfo.getUserId.
     */
    @JSONField(name = "cp_user_id")
    @HttpParam("cp_user_id")
    public String cpUserId;

    @JSONField(name = "company")
    @HttpParam("company")
    public String company;

    @JSONField(name = "employee_no")
    @HttpParam("employee_no")
    public String employeeNo;

    @JSONField(name = "device_id")
    @HttpParam("device_id")
    public String deviceId;

    @JSONField(name = "login_id")
    @HttpParam("login_id")
    public String loginId;

    @JSONField(name = "user_agent")
    @HttpParam("user_agent")
    public String userAgent;

    @JSONField(name = "work_station")
    @HttpParam("work_station")
    public String workStation;

    /**
     * An int, so when no UserInfo is copied it stays 0 rather than null.
     */
    @JSONField(name = "company_type")
    @HttpParam("company_type")
    public int companyType;

    @JSONField(name = "city")
    @HttpParam("city")
    public String city;

    @JSONField(name = "main_account_flag")
    public int mainAccountFlag;

    @JSONField(name = "resign_time")
    @NonHttpParam
    public String resignTime;

    @JSONField(name = "gender")
    public int gender;

    @JSONField(name = "verify_rp_status")
    public int verifyRpStatus;

    @JSONField(name = "tag1")
    public String tag1;

    @JSONField(name = "birthday")
    public String birthday;

    @JSONField(name = "attributes")
    public String attributes;

    /**
     * Leaves every field at its default so that JSON parsing can fill it.
     */
    public UserInfoModel() {
    }

    /**
     * Because this goes through readOtherInfoFromCP, the device id and user agent are set even
     * when userInfo is null.
     */
    public UserInfoModel(UserInfo userInfo) {
        //将userInfo的数据添加到该对象中
        readOtherInfoFromCP(userInfo);
    }

    /**
     * 将userInfo的数据添加到该对象中
     */
    public void readOtherInfoFromCP(UserInfo userInfo) {

        // Eleven fields are copied, and only when userInfo is present: avatarUrl, name, duty,
        // cpCode, cpUserId, company, workStation, companyType, employeeNo, city and loginId.
        // mobile and the reply-only fields are left as they were, so calling this on a parsed
        // model keeps their server values. The copied fields are overwritten, even with null.
        if (userInfo != null) {
            this.avatarUrl = userInfo.getAvatarUrl();
            this.name = userInfo.getName();
            this.duty = userInfo.getDuty();
            this.cpCode = userInfo.getCpCode();
            this.cpUserId = userInfo.getUserId();
            this.company = userInfo.getCompany();
            this.workStation = userInfo.getWorkStation();
            this.companyType = userInfo.getCompanyType();
            this.employeeNo = userInfo.getEmployeeNo();
            this.city = userInfo.getCity();
            this.loginId = userInfo.getLoginId();

        }
        // These two lines run whether or not userInfo is null, and they overwrite any device_id or
        // user_agent parsed earlier. Both read the CourierSDK singleton's application context.
        this.deviceId = Environment.deviceID(CourierSDK.instance().getApplicationContext());
        this.userAgent = Environment.getUserAgent(CourierSDK.instance().getApplicationContext());
    }

    @Override
    public String toString() {
        // Leaves out realName, resignTime, tag1, birthday, attributes and every int field except
        // companyType.
        return "UserBean{" +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", alipayId='" + alipayId + '\'' +
                ", cnUserId='" + cnUserId + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", name='" + name + '\'' +
                ", duty='" + duty + '\'' +
                ", cpCode='" + cpCode + '\'' +
                ", cpUserId='" + cpUserId + '\'' +
                ", company='" + company + '\'' +
                ", employeeNo='" + employeeNo + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", loginId='" + loginId + '\'' +
                ", user_agent='" + userAgent + '\'' +
                ", work_station='" + workStation + '\'' +
                ", company_type=" + companyType +
                ", city='" + city + '\'' +
                '}';
    }
}
