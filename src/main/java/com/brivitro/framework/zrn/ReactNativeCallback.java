package com.brivitro.framework.zrn;

import android.os.Bundle;

/**
 * 以事件方式接收打开 RN 页面的结果：成功为 {@link ReactEvent#OPEN_SUCCESS}，失败为
 * {@link ReactEvent#OPEN_FAILURE}（参数 code、msg）
 */
public abstract class ReactNativeCallback implements LegoReactRouter.RouterListener {

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";

    public abstract void onEvent(ReactEvent event, Bundle params);

    @Override
    public void onSuccess() {
        onEvent(ReactEvent.OPEN_SUCCESS, new Bundle());
    }

    @Override
    public void onFailure(int code, String msg) {
        Bundle params = new Bundle();
        params.putInt(KEY_CODE, code);
        params.putString(KEY_MSG, msg);
        onEvent(ReactEvent.OPEN_FAILURE, params);
    }
}
