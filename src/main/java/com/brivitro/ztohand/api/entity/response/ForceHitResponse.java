package com.brivitro.ztohand.api.entity.response;

/**
 * 强制提示：S00 无、S02 不可关闭、S03 需升级，及提示文字
 */
public class ForceHitResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
