package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 业务接口返回：状态与消息
 */
@Getter
@Setter
public class BusInfoResponse {

    private int status;
    private String message;

    /** 成功的状态值 */
    public static final int RESPONSE_STATUS_SUCCESS = 0;
}
