package com.brivitro.ztohand.api.entity.response;

/**
 * 业务接口返回：状态与消息
 */
public class BusInfoResponse {
    private int status;
    private String message;
    /**
     * 成功的状态值
     */
    public static final int RESPONSE_STATUS_SUCCESS = 0;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
