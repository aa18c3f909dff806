package com.brivitro.iamaccount.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.iamaccount.R;

/**
 * Binding of layout iamaccount_smslogin, as the data-binding compiler writes it (kept in the
 * sources: no compiler runs). The layout has no binding expressions, so there is nothing to
 * execute.
 */
public class IamaccountSmsloginBinding extends ViewDataBinding {
    public final LinearLayout llIdploginTip;
    public final LinearLayout llSelectCountry;
    public final TextView tvCountry;
    public final EditText etMobile;
    public final ImageView ivClearMobile;
    public final CheckBox cbProtocol;
    public final TextView btnSendSms;
    public final TextView tvPwdLogin;
    public final TextView tvReg;
    public final ImageView ivAppIcon;
    public final LinearLayout llIdpLogin;
    public final RecyclerView rvIdpLoginList;

    public IamaccountSmsloginBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        llIdploginTip = root.findViewById(R.id.ll_idplogin_tip);
        llSelectCountry = root.findViewById(R.id.ll_select_country);
        tvCountry = root.findViewById(R.id.tv_country);
        etMobile = root.findViewById(R.id.et_mobile);
        ivClearMobile = root.findViewById(R.id.iv_clear_mobile);
        cbProtocol = root.findViewById(R.id.cb_protocol);
        btnSendSms = root.findViewById(R.id.btn_send_sms);
        tvPwdLogin = root.findViewById(R.id.tv_pwd_login);
        tvReg = root.findViewById(R.id.tv_reg);
        ivAppIcon = root.findViewById(R.id.iv_app_icon);
        llIdpLogin = root.findViewById(R.id.ll_idp_login);
        rvIdpLoginList = root.findViewById(R.id.rv_idp_login_list);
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
