package com.brivitro.ztohand.main.mine.personal;

import com.brivitro.ztohand.api.entity.response.ServicePointsBindInfo;

/**
 * 个人信息页：服务点绑定、实人认证状态与提示。PersonalPresenter 的提示按这里的方法显示。
 */
public interface PersonalInfoView extends PersonalView {

    void onServicePointsInfo(ServicePointsBindInfo info);

    void showRealPersonPending();

    void showRealPersonVerified();

    void onAuthFailed();

    void onAuthError();

    void onAuthNotFound();

    void onUnverifiedCount(int count);

    void showPlainAlert();

    void showHighlightAlert();

    void onNotice(String message);

    @Override
    default void showRealPersonTip() {
        showPlainAlert();
    }

    @Override
    default void showVerifyDialog() {
        showHighlightAlert();
    }

    @Override
    default void showRetryDialog() {
        onAuthFailed();
    }

    @Override
    default void showError() {
        onAuthError();
    }

    @Override
    default void showCancelRecord() {
        onNotice("今天已取消实人认证");
    }

    @Override
    default void showDismissed() {
        onAuthNotFound();
    }

    @Override
    default void showRealPersonStatus(String status) {
        onNotice(status);
    }

    @Override
    default void showRealPersonAction(int action) {
        onUnverifiedCount(action);
    }

    @Override
    default void refreshPage() {
        showRealPersonPending();
    }
}
