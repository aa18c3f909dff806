package com.brivitro.ztohand.main.home;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.delivery.task.api.data.RouteResponseBean;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

/**
 * 今日派件片区（路线规划）：有规划时打开智能派件 H5 页，没有时提示原因。
 */
class RouteCallback implements NetCallback<Response<RouteResponseBean>> {
    private final HomeFragment fragment;

    RouteCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<RouteResponseBean> response) {
        fragment.dismiss();
        if (fragment.getActivity() == null) {
            return;
        }
        if (!response.isSuccess() || response.getResult() == null) {
            fragment.toast(response.getMessage());
            return;
        }
        WebLauncher.open(fragment.getActivity(), "", WebUrls.INTELLIGENT_DISPATCH);
    }

    @Override
    public void onFail(int code, String message) {
        fragment.dismiss();
        fragment.toast(message);
    }
}
