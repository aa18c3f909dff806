/*
 * Actions the main screen offers to its presenter: an update prompt with explanation and current
 * version, progress, showing and dismissing an advert with a query for whether one is showing, the
 * unread badge, network and login-expiry reactions, and tab refresh and visibility.
 */
package com.brivitro.ztohand.main;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.MainADResponse;

public interface MainView extends IBaseView {
    /**
     * 展示更新信息的dialog
     *
     * @param explain        说明信息
     * @param currentVersion 当前APP版本
     */
    void showUpdateDialog(String explain, String currentVersion);

    void showProgress();

    void showAd(MainADResponse ads);

    void dismissAd();

    void showUnreadCount(int size);

    void showNetworkError();

    void onLoginExpired();

    boolean isAdShowing();

    void refreshTabs();

    void setTabVisible(boolean b);
}
