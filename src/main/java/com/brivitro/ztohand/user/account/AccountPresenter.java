/*
 * Runs the account switch for the account screen in two asynchronous steps. switchUser marks
 * switching, shows progress, calls the beforeSwitchAccount route, sets the online user and binds
 * services with AccountPresenter$1. On success that callback calls loadAccounts, which updates the
 * online user's information with AccountPresenter$2. Every outcome reaches the view through
 * AccountView.
 */
package com.brivitro.ztohand.user.account;

import android.content.Context;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

public class AccountPresenter extends BasePresenterImpl {
    private static final String encodedText = "5q2j5Zyo5YiH5o2i5biQ5Y+3Li4u~5q2j5Zyo5pu05paw55So5oi35L+h5oGvLi4u~";
    private AccountView view;
    private UserManager userManager;
    /**
     * True from switchUser until the new account's information has been loaded.
     */
    boolean switching;

    public AccountPresenter(Context context, IOldBaseView iOldBaseView) {
        super(context, iOldBaseView);
        this.context = context;
        // The view must implement AccountView; any other IBaseView fails this cast.
        this.view = (AccountView) iOldBaseView;
        this.userManager = ManagerContainer.get(UserManager.class);
    }

    static AccountView access$3400(AccountPresenter presenter) {
        return presenter.view;
    }

    private void loadAccounts() {
        // Reached from AccountPresenter$1 after a successful bind.
        view.showLoading();
        userManager.updateOnLineUser(new AccountPresenter$2(this));
    }

    static void access$3500(AccountPresenter presenter) {
        presenter.loadAccounts();
    }

    public void switchUser(User user) {
        switching = true;
        view.showLoading();
        // The sync route is notified before the online user changes.
        ZBus.callData(context, "zapp/sync/beforeSwitchAccount", null);
        userManager.setOnLineUser(user);
        userManager.bindOtherService(new AccountPresenter$1(this));
    }

    /**
     * The activity checks this to ignore row taps while a switch is running.
     */
    public boolean isSwitching() {
        return switching;
    }

}
