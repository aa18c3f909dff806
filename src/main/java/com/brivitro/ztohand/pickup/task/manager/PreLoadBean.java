/*
 * Response object for the order pre-load request: a status flag, a status code, a message and a
 * list of orders.
 */
package com.brivitro.ztohand.pickup.task.manager;

import android.support.annotation.Keep;

import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

import java.util.List;

/**
 * Keeps the class from removal by code shrinking.
 */
@Keep
public class PreLoadBean {

    private String statusCode;
    private String message;
    private boolean status;
    private List<OrderInfoBean> result;

    /**
     * Success needs both the status flag and a status code of exactly "0"; a null code gives
     * false.
     */
    public boolean isSuccess(){
        return status && "0".equals(statusCode);
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<OrderInfoBean> getResult() {
        return result;
    }

    public void setResult(List<OrderInfoBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Includes the whole result list, so the text grows with the number of orders.
        return "PreLoadBean{" +
                "statusCode='" + statusCode + '\'' +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", result=" + result +
                '}';
    }
}
