/*
 * Holds the reply to the bind check and the change-number check, filling each field from the JSON
 * key named in its JSONField annotation.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;
import com.milavan.sdk.user.api.HighLightError;

public class CheckBindMobileResponse implements ApiModel {

    @JSONField(name = "rst")
    public String rst;


    /**
     * 校验是否成功
     */
    @JSONField(name = "biz_success")
    public boolean biz_success;

    /**
     * 是否绑定
     */
    @JSONField(name = "biz_data")
    public boolean biz_data;

    @JSONField(name = "courier_error")
    public HighLightError courier_error;

    /**
     * Returns true only when courier_error is present and reports the number as already bound; if
     * courier_error is null it returns false rather than throwing.
     */
    public boolean isExist() {
        return courier_error!=null&&courier_error.isMobileHasBound();
    }

    @Override
    public String toString() {
        return
                "CheckBindMobileResponse{" +
                "rst='" + rst + '\'' +
                ", biz_success=" + biz_success +
                ", biz_data=" + biz_data +
                ", courier_error=" + courier_error +
                '}';
    }
}
