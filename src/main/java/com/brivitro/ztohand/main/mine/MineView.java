package com.brivitro.ztohand.main.mine;

import com.brivitro.base.ui.IBaseView;

/**
 * 我的页：排名与等级、实人认证状态、待办提示、刷新
 */
public interface MineView extends MineRankView, IBaseView {

    void showRankLevel(String levelInfo, String url);

    void finishRefresh();

    void showUnverifiedStatus();

    void showVerifiedStatus();

    void showPendingStatus();

    void showErrorStatus();

    void showLoadFailedStatus();

    void onPendingCount(int count);

    void refreshHint();

    void showFaceVerify();

    void showFaceVerifyFailed();

    void onStatusChanged(String status);

    /**
     * 排名取不到：显示占位文字并提示原因
     */
    @Override
    default void showRankError(String rankStr, String message) {
        showRank(rankStr, "", "");
        toast(message);
    }

    @Override
    default void showFirstEntry() {
        showUnverifiedStatus();
    }

    @Override
    default void showSecondEntry() {
        showPendingStatus();
    }

    @Override
    default void showThirdEntry() {
        showVerifiedStatus();
    }

    @Override
    default void showFourthEntry() {
        showErrorStatus();
    }

    @Override
    default void showDefaultEntry() {
        showLoadFailedStatus();
    }

    @Override
    default void showRealPersonPrompt() {
        showFaceVerify();
    }
}
