/*
 * Binds LoginSmsActivity's views from a layout root into its fields, sends clicks on the send-SMS
 * and commit views to its onViewClicked, and undoes all of this in unbind. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content must already be
 * set when binding runs. Each lookup is a required one, so a missing id or a view of the wrong
 * type fails at bind time rather than later. The two clickable views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.brivitro.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class LoginSmsActivity_ViewBinding implements Unbinder {

    private LoginSmsActivity target;

    private View sendSmsView;
    private View commitView;

    @UiThread
    public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSmsActivity_ViewBinding(LoginSmsActivity target, View source) {
        this.target = target;

        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
        target.checkCodeEt = Utils.findRequiredViewAsType(source, R.id.checkCode_et, "field 'checkCodeEt'", EditText.class);
        target.telephoneNumberErrorTv = Utils.findRequiredViewAsType(source, R.id.telephoneNumberError_tv, "field 'telephoneNumberErrorTv'", TextView.class);
        target.checkCodeErrorTv = Utils.findRequiredViewAsType(source, R.id.checkCodeError_tv, "field 'checkCodeErrorTv'", TextView.class);

        View sendSmsClickView = Utils.findRequiredView(source, R.id.sendSms_tv, "field 'sendSmsTv' and method 'onViewClicked'");
        target.sendSmsTv = Utils.castView(sendSmsClickView, R.id.sendSms_tv, "field 'sendSmsTv'", TextView.class);
        sendSmsView = sendSmsClickView;
        // The debouncing listener ignores further clicks until the current one has been handed
        // off, so rapid taps reach onViewClicked only once.
        sendSmsClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View commitClickView = Utils.findRequiredView(source, R.id.commit_bt, "field 'commitBt' and method 'onViewClicked'");
        target.commitBt = Utils.castView(commitClickView, R.id.commit_bt, "field 'commitBt'", TextView.class);
        commitView = commitClickView;
        commitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LoginSmsActivity target = this.target;
        // A second call finds target already null and throws, so the binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mobileEt = null;
        target.checkCodeEt = null;
        target.telephoneNumberErrorTv = null;
        target.checkCodeErrorTv = null;
        target.sendSmsTv = null;
        target.commitBt = null;

        // The listeners capture target, so removing them stops the views from keeping the activity
        // reachable after unbinding.
        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
