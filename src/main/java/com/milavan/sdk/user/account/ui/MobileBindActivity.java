package com.milavan.sdk.user.account.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.user.ApiHandler;
import com.milavan.sdk.user.account.AccountService;
import com.milavan.sdk.user.api.mobilebind.CheckBindMobileRequest;
import com.milavan.sdk.user.api.mobilebind.CheckBindMobileResponse;
import com.milavan.sdk.user.api.mobilebind.SendBindMobileCodeRequest;
import com.milavan.sdk.user.api.mobilebind.SendBindMobileResponse;
import com.milavan.sdk.user.entity.User;

import workflow.SuccessListener;
import workflow.ErrorHandler;
import workflow.WorkflowConfig;

/**
 * Binds the courier's mobile (cp://mobile.bind, route mobile_bind): a code goes to the number
 * entered, and the number is bound once the code checks out. A number bound to another account is
 * taken over only after the courier agrees. The bound number goes into the user, and the page the
 * courier was blocked from opens.
 */
public class MobileBindActivity extends AbstractCheckCodeActivity {
    String securityCode;
    private String phone;

    @Override
    protected void initViews() {
        setTitle("绑定手机号");
        label1.setText("为保障您的账号安全，请先绑定手机号");
        phoneLabel.setText("手机号");
        codeLabel.setText("验证码");
        phoneInput.setHint("请输入手机号");
        codeInput.setHint("请输入验证码");
        sendButton.setText(com.milavan.sdk.user.R.string.account_code_send);
        submitButton.setText("绑定");
    }

    @Override
    protected void clickSend(View v) {
        final String number = phoneInput.getText().toString().trim();
        if (number.length() != 11) {
            toast("请输入正确的手机号");
            return;
        }
        startCounter();
        WorkflowConfig.create().from(new SendBindMobileCodeRequest(number).startAction())
                .onSuccess(new SuccessListener<SendBindMobileResponse>() {
                    @Override
                    public void onSuccess(SendBindMobileResponse response) {
                        phone = number;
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
        check(false);
    }

    final void check(final boolean overwrite) {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(securityCode) || TextUtils.isEmpty(code)) {
            toast("请先获取并输入验证码");
            return;
        }
        showProgressDialog("提交中...");
        WorkflowConfig.create().from(new CheckBindMobileRequest(securityCode, code, overwrite).startAction())
                .onSuccess(new SuccessListener<CheckBindMobileResponse>() {
                    @Override
                    public void onSuccess(CheckBindMobileResponse response) {
                        dismissProgressDialog();
                        if (response != null && response.biz_success && response.biz_data) {
                            onBound();
                        } else if (response != null && response.isExist()) {
                            dialogBuilder("提示", response.courier_error.err_msg)
                                    .setPositiveButton("继续绑定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            check(true);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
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

    /** The number is the courier's now, on both the personal and the CP account. */
    final void onBound() {
        AccountService accounts = CourierSDK.instance().accountService();
        User person = accounts.userInfo(AccountService.TYPE_PERSON);
        if (person != null) {
            person.setPhone(phone);
        }
        User user = accounts.userInfo();
        user.setPhone(phone);
        accounts.saveUserInfo(user);
        toast("绑定成功");
        CourierSDK.instance().checkAndNavigateContinue(this);
        finish();
    }
}
