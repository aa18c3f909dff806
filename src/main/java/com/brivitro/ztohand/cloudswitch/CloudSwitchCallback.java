package com.brivitro.ztohand.cloudswitch;

import com.brivitro.base.net.callback.NetCallback;

import java.util.Map;

/**
 * 云开关检测的结果：拉取成功（开关已缓存）或失败
 */
public abstract class CloudSwitchCallback implements NetCallback<Map<String, Boolean>> {

    @Override
    public void onSuccess(Map<String, Boolean> flags) {
        success();
    }

    @Override
    public void onFail(int code, String message) {
        error();
    }

    public abstract void success();

    public abstract void error();
}
