/*
 * Status fields shared by the response models: the success flag that both isDataOk checks read,
 * the status code and message, and the request id. Its toString output begins with the label
 * TopData.
 */
package com.milavan.sdk.top.model;

public abstract class TopResponse implements ApiModel {
    public boolean is_success;
    public String status_code;
    public String status_message;
    public String request_id;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TopData{");
        sb.append("is_success=").append(is_success);
        sb.append(", request_id='").append(request_id).append('\'');
        sb.append(", status_code='").append(status_code).append('\'');
        sb.append(", status_message='").append(status_message).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
