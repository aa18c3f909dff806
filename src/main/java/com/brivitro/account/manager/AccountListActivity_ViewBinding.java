package com.brivitro.account.manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitro.account.R;

/**
 * ButterKnife's binding of the /account/manager AccountListActivity (@BindView accountRecycleView,
 * login_exit_bt, addAccount_tv; @OnClick on the last two), as its annotation processor writes it
 * (kept in the sources: no processor runs).
 */
public class AccountListActivity_ViewBinding implements Unbinder {
    private AccountListActivity target;
    private View logoutView;
    private View addAccountView;

    @UiThread
    public AccountListActivity_ViewBinding(AccountListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountListActivity_ViewBinding(final AccountListActivity target, View source) {
        this.target = target;
        target.accountRecycleView = Utils.findRequiredViewAsType(source, R.id.accountRecycleView, "field 'accountRecycleView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.login_exit_bt, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = Utils.castView(view, R.id.login_exit_bt, "field 'tvLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addAccount_tv, "field 'tvAddAccount' and method 'onClick'");
        target.tvAddAccount = Utils.castView(view, R.id.addAccount_tv, "field 'tvAddAccount'", TextView.class);
        addAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.accountRecycleView = null;
        target.tvLogout = null;
        target.tvAddAccount = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        addAccountView.setOnClickListener(null);
        addAccountView = null;
    }
}
