package com.dortanex.core;

import com.dortanex.R;

/**
 * SDK 错误码：数值（与呼叫服务器的错误码一致）及其提示文字
 */
public enum SVSDK_ERR_DEF {
    NOERR(0, R.string.svsdk_err_noerr),
    UNKNOWN_ERR(1, R.string.svsdk_err_unknown),
    DATA_ERR(2, R.string.svsdk_err_data),
    NET_ERR(3, R.string.svsdk_err_net),
    TIMEOUT(4, R.string.svsdk_err_timeout),
    SERVER_BUSY(5, R.string.svsdk_err_server_busy),
    NOT_LOGIN(6, R.string.svsdk_err_not_login),
    LOGIN_FAIL(7, R.string.svsdk_err_login_fail),
    CALL_EXIST(8, R.string.svsdk_err_call_exist),
    NO_CALL(9, R.string.svsdk_err_no_call),
    CALLED_BUSY(110, R.string.svsdk_err_called_busy),
    CALLED_NO_ANSWER(111, R.string.svsdk_err_called_no_answer),
    CALLED_REJECT(112, R.string.svsdk_err_called_reject),
    NUMBER_ERR(113, R.string.svsdk_err_number),
    CARRIER_ERR(119, R.string.svsdk_err_carrier),
    ERR_CN_AREA_BUT_EMPTY_CITYNAME(200, R.string.svsdk_err_empty_city);

    private final int value;
    private final int messageId;

    SVSDK_ERR_DEF(int value, int messageId) {
        this.value = value;
        this.messageId = messageId;
    }

    public int value() {
        return value;
    }

    /**
     * 提示文字的字符串资源
     */
    public int getMessageId() {
        return messageId;
    }

    /**
     * 数值对应的错误码；不认识的数值为 UNKNOWN_ERR
     */
    public static SVSDK_ERR_DEF valueOf(int value) {
        for (SVSDK_ERR_DEF err : values()) {
            if (err.value == value) {
                return err;
            }
        }
        return UNKNOWN_ERR;
    }
}
