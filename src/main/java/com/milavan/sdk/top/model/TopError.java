/*
 * Plain holder for an error reply: a numeric code and message, an optional finer sub_code and
 * sub_msg, and the request id. toString lists every field, followed by Object's default string.
 */
package com.milavan.sdk.top.model;

public class TopError implements ApiModel {
    public long code;
    public String msg;
    public String sub_code;
    public String sub_msg;
    public String request_id;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("TopError{");
        sb.append("code=").append(code);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", sub_code='").append(sub_code).append('\'');
        sb.append(", sub_msg='").append(sub_msg).append('\'');
        sb.append(", request_id='").append(request_id).append('\'');
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

}
