package com.brivitro.base.ui;

/**
 * 操作结果，页面据此给出提示音和提示
 */
public final class ActionResult {
    /** 请求成功 */
    public static final int REQUEST_SUCCEED = 0;
    /** 业务失败（接口返回失败） */
    public static final int REQUEST_FAILED = 1;
    /** 网络或服务出错 */
    public static final int HTTP_ERR = 2;

    private ActionResult() {
    }
}
