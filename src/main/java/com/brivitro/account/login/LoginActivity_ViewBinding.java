/*
 * Connects a LoginActivity's fields to views found under one root and routes clicks on ten views
 * to the activity's single click(View) method. The constructor looks up each view by id and fails
 * at once when a required id is missing or has the wrong type. It keeps every clickable view so
 * that unbind can later detach its listener. unbind may run only once: it nulls the activity's
 * twelve bound fields, removes all ten listeners and drops its own references, and a second call
 * throws.
 */
package com.brivitro.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is what tells unbind that the
     * bindings are already cleared.
     */
    private LoginActivity target;
    /**
     * These ten views are kept only so unbind can remove their listeners. ivToBaoHe and
     * check_Internet have no field in the activity, so these are the only references to them.
     */
    private View loginBtView;
    private View noAccountTvView;
    private View forgotPwdTvView;
    private View pwdShowView;
    private View userCodeCleanView;
    private View pwdCleanView;
    private View registerView;
    private View checkInternetView;
    private View closeImvView;
    private View ivToBaoHeView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole window
        // content. The layout must already be set, or the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A field with no click handler is fetched and cast in one step. The description string
        // appears only in the exception message when the id is missing or the view has another
        // type.
        target.account_et = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'account_et'", EditText.class);
        target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", EditText.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
        // A view that has both a field and a click handler is looked up once. It is cast for the
        // field, and the raw View is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.login_bt, "field 'login_bt' and method 'click'");
        target.login_bt = Utils.castView(view, R.id.login_bt, "field 'login_bt'", TextView.class);
        loginBtView = view;
        // ButterKnife's debouncing listener ignores further clicks until its posted re-enable has
        // run on the main thread, so a quick double tap on login produces one click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_account_tv, "field 'no_account_tv' and method 'click'");
        target.no_account_tv = Utils.castView(view, R.id.no_account_tv, "field 'no_account_tv'", TextView.class);
        noAccountTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fogot_pwd_tv, "field 'fogot_pwd_tv' and method 'click'");
        target.fogot_pwd_tv = Utils.castView(view, R.id.fogot_pwd_tv, "field 'fogot_pwd_tv'", TextView.class);
        forgotPwdTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_show, "field 'pwd_show' and method 'click'");
        target.pwd_show = Utils.castView(view, R.id.pwd_show, "field 'pwd_show'", ImageView.class);
        pwdShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userCode_clean, "field 'userCode_clean' and method 'click'");
        target.userCode_clean = Utils.castView(view, R.id.userCode_clean, "field 'userCode_clean'", ImageView.class);
        userCodeCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_clean, "field 'pwd_clean' and method 'click'");
        target.pwd_clean = Utils.castView(view, R.id.pwd_clean, "field 'pwd_clean'", ImageView.class);
        pwdCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // mVersionHintView is bound from the version id and has no click handler, so unbind only
        // nulls it.
        target.mVersionHintView = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionHintView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_imv, "field 'close_imv' and method 'click'");
        target.close_imv = Utils.castView(view, R.id.close_imv, "field 'close_imv'", ImageView.class);
        closeImvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'click'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // ivToBaoHe and check_Internet are bound only for clicks, so the description names just
        // the method.
        view = Utils.findRequiredView(source, R.id.ivToBaoHe, "method 'click'");
        ivToBaoHeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_Internet, "method 'click'");
        checkInternetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // 插桩检查
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The target is read and then nulled before anything else, so a repeated call finds null
        // and throws instead of touching released views.
        LoginActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The activity's view fields are nulled so it stops pointing at views from this layout;
        // the views themselves stay in the hierarchy.
        target.account_et = null;
        target.pwd_et = null;
        target.errorTv = null;
        target.login_bt = null;
        target.no_account_tv = null;
        target.fogot_pwd_tv = null;
        target.pwd_show = null;
        target.userCode_clean = null;
        target.pwd_clean = null;
        target.mVersionHintView = null;
        target.close_imv = null;
        target.register = null;
        // Removing each listener drops the anonymous listener's hold on target, so a view that
        // outlives the activity no longer keeps it reachable.
        this.loginBtView.setOnClickListener(null);
        this.loginBtView = null;
        this.noAccountTvView.setOnClickListener(null);
        this.noAccountTvView = null;
        this.forgotPwdTvView.setOnClickListener(null);
        this.forgotPwdTvView = null;
        this.pwdShowView.setOnClickListener(null);
        this.pwdShowView = null;
        this.userCodeCleanView.setOnClickListener(null);
        this.userCodeCleanView = null;
        this.pwdCleanView.setOnClickListener(null);
        this.pwdCleanView = null;
        this.closeImvView.setOnClickListener(null);
        this.closeImvView = null;
        this.registerView.setOnClickListener(null);
        this.registerView = null;
        this.checkInternetView.setOnClickListener(null);
        this.checkInternetView = null;
        this.ivToBaoHeView.setOnClickListener(null);
        this.ivToBaoHeView = null;
    }
}
