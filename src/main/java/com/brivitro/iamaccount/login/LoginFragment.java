package com.brivitro.iamaccount.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;

import com.brivitro.iamaccount.BaseFragment;
import com.brivitro.iamaccount.CommonSP;
import com.brivitro.iamaccount.GenericActivity;
import com.brivitro.iamaccount.HttpCallback;
import com.brivitro.iamaccount.R;
import com.brivitro.iamaccount.config.model.AvailableLoginMethod;
import com.brivitro.iamaccount.databinding.IamaccountLoginBinding;
import com.brivitro.iamaccount.user.User;

import evvirel.commons.ui.ToastManager;
import evvirel.commons.util.CodeException;

/**
 * 账号密码登录界面
 */
public class LoginFragment extends BaseFragment<ViewModel> {

    static final String ARGUMENTS_KEY_IDP_ACCESS_TOKEN = "KEY_IDP_ACCESS_TOKEN";

    IamaccountLoginBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() instanceof GenericActivity) {
            ((GenericActivity) getActivity()).getToolbar().setTitle(R.string.iamaccount_login_title);
        }
        CommonSP.setLoginMode(AvailableLoginMethod.LoginMode.PASSWORD);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.iamaccount_login, container, false);
        final String idpAccessToken = getArguments() == null ? null : getArguments().getString(ARGUMENTS_KEY_IDP_ACCESS_TOKEN);
        mBinding.etName.addTextChangedListener(new LoginFragment$3(this, mBinding));
        mBinding.etPwd.addTextChangedListener(new LoginFragment$4(this, mBinding));
        mBinding.ivClearPwd.setOnClickListener(v -> mBinding.etPwd.setText(""));
        mBinding.btnLogin.setEnabled(false);
        mBinding.btnLogin.setOnClickListener(v -> login(mBinding.etName.getText().toString(), mBinding.etPwd.getText().toString(), idpAccessToken));
        mBinding.tvSmsLogin.setOnClickListener(v -> {
            getActivity().finish();
            SmsLoginFragment.start(getActivity(), idpAccessToken);
        });
        return mBinding.getRoot();
    }

    private void login(final String name, String password, String idpAccessToken) {
        showLoadingView();
        HttpRepository.loginByPassword(name, password, idpAccessToken, new HttpCallback<User>(false) {
            @Override
            protected void onSuccess(User user) {
                hideLoadingView();
                LoginManager.onLoginSuccess(user, AvailableLoginMethod.LoginMode.PASSWORD, null, user.mobile);
                getActivity().finish();
            }

            @Override
            protected void onFailure(CodeException error) {
                hideLoadingView();
                ToastManager.showShort(getActivity(), error.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
