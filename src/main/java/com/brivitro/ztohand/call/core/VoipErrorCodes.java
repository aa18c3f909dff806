/*
 * Adds app-side codes to the SDK's StatusCodes: 800x for failures in init, binding, instructions,
 * ending and speaker control, 870x for verification, and 880x for placing calls. VoipCallManager
 * passes them to reportEvent and to listener callbacks.
 */
package com.brivitro.ztohand.call.core;

import com.brivitro.framework.voip.StatusCodes;

public interface VoipErrorCodes extends StatusCodes {

    //输入指令异常
    int ERROR_INPUT_INSTRUCTION = 8001;

    //初始化异常
    int ERROR_INIT = 8002;

    //绑定账户异常
    int ERROR_BIND_ACCOUNT = 8003;

    //结束通话异常
    int ERROR_END_CALL = 8004;

    //扬声器控制异常
    int ERROR_SPEAKER_OUT = 8005;

    //验证余额：账号余额不足
    int ERROR_NO_BALANCE = 8701;

    //验证账户异常
    int ERROR_VERIFY_EXCEPTION = 8702;

    //登录失败
    int ERROR_LOGIN_FAILED = 8802;

    //挂断失败
    int ERROR_HANGUP_FAILED = 8806;

    //转为本机拨打
    int ERROR_NATIVE_CALL = 8807;

    //拨打异常
    int ERROR_MAKE_CALL_EXCEPTION = 8808;

    //运营商端错误
    int ERROR_CARRIER = 8809;

}
