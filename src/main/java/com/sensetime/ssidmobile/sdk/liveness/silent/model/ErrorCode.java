package com.sensetime.ssidmobile.sdk.liveness.silent.model;

/**
 * Error codes.
 */
public @interface ErrorCode {

    /*******************************************
     * The error code when the library is loaded successfully.
     *
     * 初始化成功
     *******************************************/
    int ST_ERR_LIBRARY_LOADED = 0;

    /**********************************
     * The error code when the library capability is disabled.
     *
     * 权限未开启
     **********************************/
    int ST_ERR_CAPABILITY_DISABLED = -999;

    /**********************************
     * The error code when the environment is abnormal.
     *
     * 设备环境异常
     **********************************/
    int ST_ERR_ENV_EXCEPTION = 40;

    /**********************************
     * The error code when the argument is invalid.
     *
     * 参数错误
     **********************************/
    int ST_ERR_INVALID_ARGUMENTS = -3;

    /**********************************
     * The error code when the license is null.
     *
     * 授权文件为空
     **********************************/
    int ST_ERR_LICENSE_NULL = -2;

    /**********************************
     * The error code when the license load fails.
     *
     * 授权文件加载失败
     **********************************/
    int ST_ERR_LICENSE_LOAD_FAIL = -1000;

    /**********************************
     * The error code when the handle creation fails.
     *
     * 引擎实例创建失败
     **********************************/
    int ST_ERR_HANDLE_CREATE_FAIL = -997;

    /**********************************
     * The error code when the model is null.
     *
     * 模型错误
     **********************************/
    int ST_ERR_MODEL_NULL = -998;

    /**********************************
     * The error code when the UUID does not match.
     **********************************/
    int ST_ERR_UUID_MISMATCH = -185;

    /**********************************
     * The error code when the app id is invalid.
     *
     * AppId不合法
     **********************************/
    int ST_ERR_INVALID_APPID = -187;
}
