package com.brivitro.ztohand.main.mine.personal;

import android.content.Context;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.response.ServicePointsBindInfo;
import com.brivitro.ztohand.utils.RealPersonManager;

/**
 * 个人信息页的 Presenter：实人认证状态、服务点绑定，以及点实人认证时按账号的认证状态给出提示。
 */
class PersonalInfoPresenter extends PersonalPresenter {

    private final PersonalInfoView infoView;

    PersonalInfoPresenter(Context context, PersonalInfoView view) {
        super(context, view);
        this.infoView = view;
    }

    void refresh() {
        if (RealPersonManager.isVerified()) {
            infoView.showRealPersonVerified();
        } else {
            infoView.showRealPersonPending();
        }
        User user = getCurrentUser();
        if (user == null) {
            return;
        }
        queryRecord(user.getEmpCode());
        HandApiClient.getInstance().queryServicePointsBindInfo(new NetCallback<Response<ServicePointsBindInfo>>() {
            @Override
            public void onSuccess(Response<ServicePointsBindInfo> response) {
                infoView.onServicePointsInfo(response.isSuccess() ? response.getResult() : null);
            }

            @Override
            public void onFail(int code, String message) {
                infoView.onServicePointsInfo(null);
            }
        });
    }

    /**
     * 实人认证入口：今天取消过就不再提示，否则按账号的认证状态（100~103）提示
     */
    void checkPending() {
        User user = getCurrentUser();
        if (user == null || isCancelledToday()) {
            return;
        }
        handleAction(user.getVerifyStatus());
    }
}
