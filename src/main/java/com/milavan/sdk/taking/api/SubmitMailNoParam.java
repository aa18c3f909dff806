/*
 * Request that submits a mail number and a cp_code for an order, with an OrderDetail result. Its
 * own three fields carry @HttpParam keys, and user_id is the inherited field that the constructor
 * fills.
 */
package com.milavan.sdk.taking.api;

import com.milavan.sdk.common.model.OrderDetail;
import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

public class SubmitMailNoParam extends ApiBaseParam<OrderDetail> {
    @HttpParam("order_id")
    private String order_id;

    @HttpParam("mail_no")
    private String mail_no;

    @HttpParam("cp_code")
    private String cp_code;

    /**
     * The arguments run order_id, user_id, mail_no, cp_code, which differs from the field order,
     * so callers must pass user_id second.
     */
    public SubmitMailNoParam(String order_id,String user_id,String mail_no,String cp_code) {
        this.user_id = user_id;
        this.order_id = order_id;
        this.mail_no = mail_no;
        this.cp_code = cp_code;
    }

    @Override
    public String methodName() {
        return "milavan.guoguo.graborder.submitmailnowithcpcode";
    }

    @Override
    public String toString() {
        // Only order_id and user_id go into the text; mail_no and cp_code are left out.
        final StringBuilder sb = new StringBuilder("InvalidateCancelParam{");
        sb.append("order_id='").append(order_id).append('\'');
        sb.append(", user_id='").append(user_id).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
