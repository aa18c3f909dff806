package com.brivitro.ztohand.main.presenter;

import android.app.Activity;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.main.contract.BindContract;
import com.brivitro.ztohand.main.device.bean.PrintEntity;

/**
 * 绑定 Wi-Fi 云打印机（BIND_EPRINT_DEVICE）：成功回到页面的 onBindSuccess，失败提示服务端的原因
 */
public class BindPresenter implements BindContract.Presenter {

    static final String ACTION_BIND_EPRINT_DEVICE = "BIND_EPRINT_DEVICE";

    private final Activity activity;
    private final BindContract.BindCallback view;

    public BindPresenter(Activity activity, BindContract.BindCallback view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void bind(PrintEntity entity) {
        view.showProgress("正在绑定...");
        HandRequestApi.toNewRequest(ACTION_BIND_EPRINT_DEVICE, HandRequestApi.toJson(entity), new NetCallback<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (activity.isFinishing()) {
                    return;
                }
                view.hideProgress();
                if (response != null && response.isStatus()) {
                    view.onBindSuccess();
                } else {
                    view.toast(response == null ? "绑定失败" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (activity.isFinishing()) {
                    return;
                }
                view.hideProgress();
                view.toast(message);
            }
        });
    }
}
