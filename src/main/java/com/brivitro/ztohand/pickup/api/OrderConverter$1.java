package com.brivitro.ztohand.pickup.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.toolbox.common.callback.ResultCallback;
import com.brivitro.ztohand.pickup.task.api.entity.QueryRealNameBean;

/**
 * OrderConverter.verifyBillCode 的接口回调：运单能否二次实名，失败算不能
 */
class OrderConverter$1 implements NetCallback<Response<QueryRealNameBean>> {
    final ResultCallback<Boolean> callback;

    OrderConverter$1(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<QueryRealNameBean> response) {
        callback.onResult(response.isSuccess() && response.getResult() != null && response.getResult().isCanRealName());
    }

    @Override
    public void onFail(int code, String message) {
        callback.onResult(false);
    }
}
