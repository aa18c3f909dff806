package com.brivitro.ztohand.net;

import com.brivitro.base.net.Response;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.LoginUtil;

/**
 * 网关返回的通用错误：登录已失效（401）时提示并去登录。其余失败由调用方自己提示。
 */
public final class NetErrorHandler {

    /** 登录已失效 */
    public static final String CODE_LOGIN_EXPIRED = "401";

    private NetErrorHandler() {
    }

    /**
     * @return 已处理（调用方不再提示）
     */
    public static boolean handle(IBaseView view, Response response) {
        if (response == null || response.isStatus() || !CODE_LOGIN_EXPIRED.equals(response.getStatusCode())) {
            return false;
        }
        view.toast(response.getMessage());
        LoginUtil.login();
        return true;
    }
}
