/*
 * Holds a user's profile as parsed by fastjson, with each field filled from the snake_case JSON
 * key named in its JSONField annotation, such as cn_user_id into cnUserId; toString prints all
 * fields for logging.
 */
package com.milavan.login.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class CnUserInfoBean implements ApiModel {
    @JSONField(name = "name")
    public String name;

    @JSONField(name = "cn_user_id")
    public String cnUserId;

    @JSONField(name = "company")
    public String company;

    @JSONField(name = "login_id")
    public String loginId;

    @JSONField(name = "cp_code")
    public String cpCode;

    @JSONField(name = "alipay_id")
    public String alipayId;

    /**
     * Primitive int, so it starts at 0 and can never be null, unlike the String fields, which stay
     * null when their key is absent.
     */
    @JSONField(name = "status")
    public int status;

    @JSONField(name = "device_id")
    public String deviceId;

    @JSONField(name = "employee_no")
    public String employeeNo;

    @JSONField(name = "cp_user_id")
    public String cpUserId;

    @JSONField(name = "duty")
    public String duty;

    @JSONField(name = "avatar_url")
    public String avatarUrl;

    @JSONField(name = "city")
    public String city;

    @JSONField(name = "work_station")
    public String workStation;

    public CnUserInfoBean() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Prints every field. cnUserId is the only string shown without quotes, and workStation is
        // labelled with its JSON key work_station.
        return "CnUserInfoBean{" +
                "name='" + name + '\'' +
                ", cnUserId=" + cnUserId +
                ", company='" + company + '\'' +
                ", loginId='" + loginId + '\'' +
                ", cpCode='" + cpCode + '\'' +
                ", alipayId='" + alipayId + '\'' +
                ", status=" + status +
                ", deviceId='" + deviceId + '\'' +
                ", employeeNo='" + employeeNo + '\'' +
                ", cpUserId='" + cpUserId + '\'' +
                ", duty='" + duty + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", city='" + city + '\'' +
                ", work_station='" + workStation + '\'' +
                '}';
    }
}
