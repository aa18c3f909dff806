/*
 * Attaches the views of AccountListActivity. Each constructor finds the recycler view and the two
 * buttons under a root view, stores them in the activity's fields and routes button clicks to the
 * activity's onClick. unbind reverses this once, clearing the activity fields and click listeners;
 * a second call throws.
 */
package com.brivitro.ztohand.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class AccountListActivity_ViewBinding implements Unbinder {
    private AccountListActivity target;
    private View addAccountView;
    private View logoutView;

    @UiThread
    public AccountListActivity_ViewBinding(AccountListActivity accountListActivity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(accountListActivity, accountListActivity.getWindow().getDecorView());
    }

    @UiThread
    public AccountListActivity_ViewBinding(final AccountListActivity accountListActivity, View view) {
        this.target = accountListActivity;
        // Each lookup throws if the id is missing or has the wrong type, naming the field in the
        // message.
        accountListActivity.accountRecycleView = Utils.findRequiredViewAsType(view, R.id.accountRecycleView, "field 'accountRecycleView'", RecyclerView.class);
        View addAccountButton = Utils.findRequiredView(view, R.id.addAccount_tv, "field 'tvAddAccount' and method 'onClick'");
        accountListActivity.tvAddAccount = Utils.castView(addAccountButton, R.id.addAccount_tv, "field 'tvAddAccount'", TextView.class);
        this.addAccountView = addAccountButton;
        // DebouncingOnClickListener ignores further clicks until the main thread has finished
        // handling the current one.
        addAccountButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                accountListActivity.onClick(view);
            }
        });
        View logoutButton = Utils.findRequiredView(view, R.id.login_exit_bt, "field 'tvLogout' and method 'onClick'");
        accountListActivity.tvLogout = Utils.castView(logoutButton, R.id.login_exit_bt, "field 'tvLogout'", TextView.class);
        // Kept so unbind can remove its listener.
        this.logoutView = logoutButton;
        logoutButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                accountListActivity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        AccountListActivity accountListActivity = this.target;
        if (accountListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so a second unbind throws instead of touching views that
        // are already null.
        this.target = null;
        accountListActivity.accountRecycleView = null;
        accountListActivity.tvAddAccount = null;
        accountListActivity.tvLogout = null;
        // Listeners are removed so the views stop calling into the activity.
        this.addAccountView.setOnClickListener(null);
        this.addAccountView = null;
        this.logoutView.setOnClickListener(null);
        this.logoutView = null;
    }
}
