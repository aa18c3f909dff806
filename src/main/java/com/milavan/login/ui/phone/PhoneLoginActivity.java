package com.milavan.login.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milavan.login.LoginManager;
import com.milavan.sdk.user.api.mobilebind.CheckBindMobileRequest;
import com.milavan.sdk.user.api.mobilebind.CheckBindMobileResponse;
import com.milavan.sdk.user.api.mobilebind.SendBindMobileCodeRequest;
import com.milavan.sdk.user.api.mobilebind.SendBindMobileResponse;
import com.milavan.ui.BaseActivity;

import workflow.SuccessListener;
import workflow.ErrorHandler;
import workflow.WorkflowConfig;

/**
 * The phone page: a mobile number is bound after its SMS code checks out (send code, 60 s before
 * it can be sent again; check code). Opened with an Alipay auth code (the "337" case of the auth
 * code login), the login by that code runs again once the phone is bound.
 */
public class PhoneLoginActivity extends BaseActivity {
    public static final String EXTRA_AUTH_CODE = "auth_code";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BUTTON = "button";
    public static final String EXTRA_TIP = "tip";
    static final int COUNT_SECONDS = 60;

    EditText etPhone;
    EditText etCode;
    TextView tvSeconds;
    Button btnSubmit;
    private final PhoneLoginActivity$4 countHandler = new PhoneLoginActivity$4(this);
    private String securityCode;

    public static void action(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
    }

    public static void action(Activity activity, String authCode, String title, String button, String tip) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra(EXTRA_AUTH_CODE, authCode);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_BUTTON, button);
        intent.putExtra(EXTRA_TIP, tip);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title == null ? "绑定手机号" : title);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(this);
        tip.setText(getIntent().getStringExtra(EXTRA_TIP));
        etPhone = new EditText(this);
        etPhone.setHint("手机号");
        etCode = new EditText(this);
        etCode.setHint("验证码");
        tvSeconds = new TextView(this);
        tvSeconds.setText("获取验证码");
        tvSeconds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        btnSubmit = new Button(this);
        String button = getIntent().getStringExtra(EXTRA_BUTTON);
        btnSubmit.setText(button == null ? "确定" : button);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        layout.addView(tip);
        layout.addView(etPhone);
        layout.addView(etCode);
        layout.addView(tvSeconds);
        layout.addView(btnSubmit);
        setContentView(layout);
    }

    final void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        tvSeconds.setEnabled(false);
        countHandler.sendEmptyMessage(COUNT_SECONDS);
        WorkflowConfig.create().from(new SendBindMobileCodeRequest(phone).startAction())
                .onSuccess(new SuccessListener<SendBindMobileResponse>() {
                    @Override
                    public void onSuccess(SendBindMobileResponse response) {
                        securityCode = response == null ? null : response.securityCode;
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        stopCount();
                        Toast.makeText(PhoneLoginActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    /** Ends the resend countdown: the code can be sent again. */
    void stopCount() {
        countHandler.removeCallbacksAndMessages(null);
        tvSeconds.setText("重新获取");
        tvSeconds.setEnabled(true);
    }

    final void submit() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(securityCode) || TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("提交中...");
        WorkflowConfig.create().from(new CheckBindMobileRequest(securityCode, code, Boolean.TRUE).startAction())
                .onSuccess(new SuccessListener<CheckBindMobileResponse>() {
                    @Override
                    public void onSuccess(CheckBindMobileResponse response) {
                        dismissProgressDialog();
                        if (response != null && response.biz_success) {
                            onPhoneBound(etPhone.getText().toString().trim());
                        } else {
                            Toast.makeText(PhoneLoginActivity.this, response == null || response.courier_error == null
                                    ? "验证码错误" : response.courier_error.err_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        dismissProgressDialog();
                        Toast.makeText(PhoneLoginActivity.this, "验证码校验失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    /** The phone is bound: an auth code login goes on, else the page is done. */
    protected void onPhoneBound(String phone) {
        String authCode = getIntent().getStringExtra(EXTRA_AUTH_CODE);
        if (!TextUtils.isEmpty(authCode) && LoginManager.instance().getLoginCallback() != null) {
            LoginManager.instance().getLoginService().loginByAuthCode(authCode, LoginManager.instance().getLoginCallback());
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        countHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
