package com.brivitro.base.http;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;

/**
 * 只关心结果的网络回调：返回的信封 status 为 true 时把 result 交给 onSuccess，
 * 否则（或请求失败）交给 onFailed；onFailed 默认在页面上提示原因（页面为 null 时不提示）
 */
public abstract class BaseSubscriber<T> implements NetCallback<T> {
    private final IBaseView pageView;

    public BaseSubscriber(IBaseView view) {
        this.pageView = view;
    }

    public void onFailed(int code, String msg) {
        if (pageView != null && msg != null) {
            pageView.toast(msg);
        }
    }

    @Override
    public void onFail(int code, String message) {
        onFailed(code, message);
    }

    /**
     * 拆信封（BaseNetClient 按 Response&lt;T&gt; 解析后调用）
     */
    public void deliver(Response<T> response) {
        if (response.isStatus()) {
            onSuccess(response.getResult());
        } else {
            int code;
            try {
                code = Integer.parseInt(response.getStatusCode());
            } catch (NumberFormatException e) {
                code = -1;
            }
            onFailed(code, response.getMessage());
        }
    }
}
