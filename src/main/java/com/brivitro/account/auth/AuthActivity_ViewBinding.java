package com.brivitro.account.auth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitro.account.R;

/**
 * ButterKnife's binding of AuthActivity (@BindView tvHit, @OnClick btnToAuth), as its annotation
 * processor writes it (kept in the sources: no processor runs).
 */
public class AuthActivity_ViewBinding implements Unbinder {
    private AuthActivity target;
    private View btnToAuthView;

    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthActivity_ViewBinding(final AuthActivity target, View source) {
        this.target = target;
        target.tvHit = Utils.findRequiredViewAsType(source, R.id.tvHit, "field 'tvHit'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnToAuth, "method 'onClick'");
        btnToAuthView = view;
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
        AuthActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvHit = null;
        btnToAuthView.setOnClickListener(null);
        btnToAuthView = null;
    }
}
