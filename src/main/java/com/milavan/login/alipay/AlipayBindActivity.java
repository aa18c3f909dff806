package com.milavan.login.alipay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.milavan.login.LoginManager;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.UserInfoDO;
import com.milavan.login.api.request.BindAlipayRequest;
import com.milavan.login.api.response.BindAlipayResponse;
import com.milavan.login.data.EnterpriseSession;
import com.milavan.login.data.Session;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.user.account.AccountService;
import com.milavan.sdk.user.entity.User;
import com.milavan.ui.BaseActivity;

import workflow.SuccessListener;
import workflow.ErrorHandler;
import workflow.WorkflowConfig;

/**
 * Binding an Alipay account (cp://alipay.bind, and the login's code 210): the user authorises with
 * Alipay and the account is bound to the session by the auth code. Leaving without binding tells
 * the binder's onCancel.
 */
public class AlipayBindActivity extends BaseActivity {
    public static final String EXTRA_SESSION = "enterprise_session";

    /** Told when the user leaves without binding. */
    public interface BindCallBackBinder {
        void onCancel();
    }

    private static BindCallBackBinder pendingBinder;
    private BindCallBackBinder binder;
    private boolean bound;
    TextView tip;

    public static void action(Context context, EnterpriseSession session, BindCallBackBinder binder) {
        pendingBinder = binder;
        Intent intent = new Intent(context, AlipayBindActivity.class);
        intent.putExtra(EXTRA_SESSION, JSON.toJSONString(session));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = pendingBinder;
        pendingBinder = null;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        tip = new TextView(this);
        tip.setText("请绑定支付宝账号");
        Button bind = new Button(this);
        bind.setText("去支付宝授权");
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorize();
            }
        });
        layout.addView(tip);
        layout.addView(bind);
        setContentView(layout);
    }

    private String sessionCode() {
        String json = getIntent().getStringExtra(EXTRA_SESSION);
        EnterpriseSession session = json == null ? null : JSON.parseObject(json, EnterpriseSession.class);
        if (session != null && session.sessionDO != null) {
            return session.sessionDO.session_code;
        }
        Session current = LoginManager.instance().getSession();
        return current == null || current.getPrimaryAccount() == null || current.getPrimaryAccount().sessionDO == null
                ? null : current.getPrimaryAccount().sessionDO.session_code;
    }

    final void authorize() {
        LoginManager.instance().getLoginService().loadSign(new BindAlipayContract.GetAuthCallback(this) {
            @Override
            public void onAuthSuccess(AlipayAuthResult result) {
                bind(result.getAuthCode());
            }
        });
    }

    final void bind(String authCode) {
        showProgressDialog("绑定中...");
        WorkflowConfig.create().from(new BindAlipayRequest(authCode, sessionCode()).startAction())
                .onSuccess(new SuccessListener<BindAlipayResponse>() {
                    @Override
                    public void onSuccess(BindAlipayResponse response) {
                        dismissProgressDialog();
                        if (response != null && response.biz_success) {
                            bound = true;
                            onBound(response.biz_data);
                            Toast.makeText(AlipayBindActivity.this, "支付宝绑定成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            String message = response == null || response.courier_error_dto == null ? "支付宝绑定失败"
                                    : response.courier_error_dto.err_msg;
                            tip.setText(message);
                        }
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        dismissProgressDialog();
                        tip.setText("支付宝绑定失败");
                    }
                })
                .start();
    }

    /** The SDK's courier now has the Alipay account and identity card; the page it was going to opens. */
    final void onBound(UserInfoDO info) {
        AccountService accounts = CourierSDK.instance().accountService();
        if (info == null || accounts == null || !accounts.isLogin()) {
            return;
        }
        User user = accounts.userInfo();
        user.setAlipayId(info.alipayId);
        user.setIdentityCard(info.identityCard);
        accounts.saveUserInfo(user);
        CourierSDK.instance().checkAndNavigateContinue(this);
    }

    @Override
    protected void onDestroy() {
        // A rotation re-creates the page, which takes the binder on: nothing is cancelled
        if (isChangingConfigurations()) {
            pendingBinder = binder;
        } else if (!bound && binder != null) {
            binder.onCancel();
        }
        super.onDestroy();
    }
}
