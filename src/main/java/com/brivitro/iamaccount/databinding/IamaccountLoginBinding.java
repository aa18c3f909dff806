package com.brivitro.iamaccount.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivitro.iamaccount.R;

/**
 * Binding of layout iamaccount_login, as the data-binding compiler writes it (kept in the
 * sources: no compiler runs). The layout has no binding expressions.
 */
public class IamaccountLoginBinding extends ViewDataBinding {
    public final EditText etName;
    public final EditText etPwd;
    public final ImageView ivClearPwd;
    public final TextView btnLogin;
    public final TextView tvSmsLogin;

    public IamaccountLoginBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        etName = root.findViewById(R.id.et_name);
        etPwd = root.findViewById(R.id.et_pwd);
        ivClearPwd = root.findViewById(R.id.iv_clear_pwd);
        btnLogin = root.findViewById(R.id.btn_login);
        tvSmsLogin = root.findViewById(R.id.tv_sms_login);
    }

    @Override
    protected void executeBindings() {
        // no binding expressions in the layout
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
