package com.brivitro.iamaccount.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.brivitro.iamaccount.BaseFragment;
import com.brivitro.iamaccount.GenericActivity;
import com.brivitro.iamaccount.HttpCallback;
import com.brivitro.iamaccount.R;
import com.brivitro.iamaccount.config.model.AvailableLoginMethod;
import com.brivitro.iamaccount.login.model.LoginToken;
import com.brivitro.iamaccount.user.User;

import evvirel.commons.ui.ToastManager;
import evvirel.commons.util.CodeException;

/**
 * 输入短信验证码并登录；手机号等取自 LoginManager.sLoginToken
 */
public class CodeVerifyFragment extends BaseFragment<ViewModel> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() instanceof GenericActivity) {
            ((GenericActivity) getActivity()).getToolbar().setTitle(R.string.iamaccount_verify_title);
        }
        View root = inflater.inflate(R.layout.iamaccount_code_verify, container, false);
        final LoginToken token = LoginManager.sLoginToken;
        TextView hint = root.findViewById(R.id.tv_verify_mobile);
        hint.setText(getString(R.string.iamaccount_verify_sent, token.countryCode + " " + token.mobile));
        final EditText code = root.findViewById(R.id.et_code);
        root.findViewById(R.id.btn_verify).setOnClickListener(v -> {
            if (TextUtils.isEmpty(code.getText())) {
                ToastManager.showShort(getActivity(), R.string.iamaccount_verify_input_code);
                return;
            }
            verify(token, code.getText().toString().trim());
        });
        return root;
    }

    private void verify(final LoginToken token, String code) {
        showLoadingView();
        HttpRepository.loginBySms(token.mobile, token.countryCode, code, token.idpAccessToken, new HttpCallback<User>(false) {
            @Override
            protected void onSuccess(User user) {
                hideLoadingView();
                LoginManager.onLoginSuccess(user, AvailableLoginMethod.LoginMode.SMS, token.countryCode, token.mobile);
                getActivity().finish();
            }

            @Override
            protected void onFailure(CodeException error) {
                hideLoadingView();
                ToastManager.showShort(getActivity(), error.getMessage());
            }
        });
    }
}
