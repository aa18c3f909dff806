package com.milavan.sdk.user.account.ui;

import android.text.TextUtils;
import android.view.View;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.user.ApiHandler;
import com.milavan.sdk.user.account.AccountService;
import com.milavan.sdk.user.api.mobilebind.CheckUnbindingMobileCodeRequest;
import com.milavan.sdk.user.api.mobilebind.CheckUnbindingMobileCodeResponse;
import com.milavan.sdk.user.api.mobilebind.SendUnbindingMobileCodeRequest;
import com.milavan.sdk.user.api.mobilebind.SendUnbindingMobileCodeResponse;
import com.milavan.sdk.user.entity.User;

import workflow.SuccessListener;
import workflow.ErrorHandler;
import workflow.WorkflowConfig;

/**
 * The device check (cp://device.check, route device_check), where a call from a frozen device
 * (the user's device_frozen) is sent: a code goes to the courier's bound number, and once it checks
 * out on this device the device is no longer frozen.
 */
public class DeviceCheckActivity extends AbstractCheckCodeActivity {
    String securityCode;

    @Override
    protected void initViews() {
        setTitle("设备验证");
        label1.setText("当前设备已被冻结，请验证绑定的手机号");
        phoneLabel.setText("手机号");
        codeLabel.setText("验证码");
        phoneInput.setText(CourierSDK.instance().accountService().userInfo().getPhone());
        phoneInput.setEnabled(false);
        codeInput.setHint("请输入验证码");
        sendButton.setText(com.milavan.sdk.user.R.string.account_code_send);
        submitButton.setText("验证");
    }

    @Override
    protected void clickSend(View v) {
        startCounter();
        WorkflowConfig.create().from(new SendUnbindingMobileCodeRequest(false).startAction())
                .onSuccess(new SuccessListener<SendUnbindingMobileCodeResponse>() {
                    @Override
                    public void onSuccess(SendUnbindingMobileCodeResponse response) {
                        securityCode = response == null ? null : response.securityCode;
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        ApiHandler.defaultErrorListener().onError(error);
                    }
                })
                .start();
    }

    @Override
    protected void clickSubmit(View v) {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(securityCode) || TextUtils.isEmpty(code)) {
            toast("请先获取并输入验证码");
            return;
        }
        showProgressDialog("提交中...");
        WorkflowConfig.create().from(new CheckUnbindingMobileCodeRequest(securityCode, code).startAction())
                .onSuccess(new SuccessListener<CheckUnbindingMobileCodeResponse>() {
                    @Override
                    public void onSuccess(CheckUnbindingMobileCodeResponse response) {
                        dismissProgressDialog();
                        if (response != null && response.biz_success && response.biz_data) {
                            AccountService accounts = CourierSDK.instance().accountService();
                            User user = accounts.userInfo();
                            user.setDeviceFrozen(false);
                            accounts.saveUserInfo(user);
                            toast("验证成功");
                            finish();
                        } else {
                            toast(response == null || response.courier_error == null ? "验证码错误" : response.courier_error.err_msg);
                        }
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        dismissProgressDialog();
                        ApiHandler.defaultErrorListener().onError(error);
                    }
                })
                .start();
    }
}
