/*
 * Holds the parsed reply of the normal Alipay binding. Its fields and JSON keys match
 * BindAlipayForceResponse one for one.
 */
package com.milavan.sdk.user.api.alipay;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;
import com.milavan.sdk.user.api.HighLightError;
import com.milavan.sdk.user.api.login.UserInfoModel;

/**
 * @描述 支付宝绑定成功后的返回，含有用户基本信息
 */
public class BindAlipayResponse implements ApiModel {

    /**
     * A missing biz_success key leaves this false, because the field is a primitive boolean.
     */
    @JSONField(name = "biz_success")
    public boolean biz_success;

    /**
     * Filled from biz_data as a UserInfoModel, so the same model parsing rules apply here.
     */
    @JSONField(name = "biz_data")
    public UserInfoModel biz_data;

    /**
     * Mapped from the courier_error key despite the different field name.
     */
    @JSONField(name = "courier_error")
    public HighLightError courier_error_dto;

    @Override
    public String toString() {
        return "BindAlipayResponse{" +
                ", biz_success=" + biz_success +
                ", biz_data=" + biz_data +
                ", courier_error=" + courier_error_dto +
                '}';
    }
}
