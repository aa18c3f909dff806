/*
 * Holds the result of binding an Alipay account as an ApiModel. The JSONField annotations tell
 * fastjson which JSON keys (biz_data, biz_success, courier_error) fill the three public fields,
 * and toString prints all three for logging.
 */
package com.milavan.login.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.login.api.HighLightError;
import com.milavan.login.api.UserInfoDO;
import com.milavan.sdk.top.model.ApiModel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class BindAlipayResponse implements ApiModel {
    @JSONField(name = "biz_data")
    public UserInfoDO biz_data;

    @JSONField(name = "biz_success")
    public boolean biz_success;

    /**
     * The JSON key courier_error differs from the field name courier_error_dto, so the mapping
     * depends on this annotation and not on the field name.
     */
    @JSONField(name = "courier_error")
    public HighLightError courier_error_dto;

    public BindAlipayResponse() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "BindAlipayResponse{"
                + ", biz_success=" + biz_success
                + ", biz_data=" + biz_data
                + ", courier_error=" + courier_error_dto
                + '}';
    }
}
