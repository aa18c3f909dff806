package com.brivitro.ztohand.user.account;

import android.content.Context;

import com.security.inner.enhance.x;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

/**
 * Presenter for the account screen; it works through AccountView and the shared UserManager.
 */
public class AccountPresenter extends BasePresenterImpl {
    private static final String encodedText = "5q2j5Zyo5YiH5o2i5biQ5Y+3Li4u~5q2j5Zyo5pu05paw55So5oi35L+h5oGvLi4u~";
    private AccountView view;
    private UserManager userManager;

    public AccountPresenter(Context context, IOldBaseView iOldBaseView) {
        super(context, iOldBaseView);
        this.context = context;
        // The view must implement AccountView; any other IOldBaseView throws ClassCastException
        // here.
        this.view = (AccountView) iOldBaseView;
        // The user manager is taken from the shared container, not passed in by the caller.
        this.userManager = ManagerContainer.get(UserManager.class);
    }

    /**
     * Static helpers that take the presenter as an argument, so its callback classes can reach its
     * members.
     */
    static AccountView access$3400(AccountPresenter presenter) {
        return (AccountView) x.l(83886864, presenter);
    }

    private void loadAccounts() {
        x.v(83886865, this);
    }

    static void access$3500(AccountPresenter presenter) {
        x.v(83886866, presenter);
    }

    /**
     * switchUser takes the User to switch to, and isSwitching reports a boolean state.
     */
    public void switchUser(User user) {
        x.v(83886867, this, user);
    }

    public boolean isSwitching() {
        return x.z(83886868, this);
    }

}
