/*
 * Verifies a login by SMS. The phone field's watcher enables the send button. A send tap requests
 * a code through SsoManager and, on success, starts a 60-second countdown during which the send
 * button stays disabled. A commit tap calls loginBySms with the phone, the code, and the account
 * and password taken from the launching intent, and LoginSmsActivity$5 returns the result to the
 * caller. countingDown and countDownTimer are shared with the listener classes through the access$
 * methods.
 */
package com.brivitro.account.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.sso.SsoManager;

/**
 * 短信验证码登录
 */
@NBSInstrumented
public class LoginSmsActivity extends ZZTActivity {
    /**
     * Sixty-second resend window ticked once per second, so onTick runs about 60 times after each
     * start().
     */
    public static final int COUNTDOWN_TOTAL_MS = 60000;
    public static final int COUNTDOWN_TICK_MS = 1000;
    private static final String STRING_TABLE = "TG9naW5TbXNBY3Rpdml0eSNvbkNyZWF0ZQ==~bWFj~cGFzc3dvcmQ=~dXNlckNvZGU=~5omL5py66aqM6K+B~5q2j5Zyo5Y+R6YCB6aqM6K+B56CBLi4u~6K+36L6T5YWl5omL5py65Y+356CB~6K+36L6T5YWl6aqM6K+B56CB~";
    public NBSTraceUnit traceUnit;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.checkCode_et)
    EditText checkCodeEt;
    @BindView(R.id.telephoneNumberError_tv)
    TextView telephoneNumberErrorTv;
    @BindView(R.id.checkCodeError_tv)
    TextView checkCodeErrorTv;
    @BindView(R.id.sendSms_tv)
    TextView sendSmsTv;
    @BindView(R.id.commit_bt)
    TextView commitBt;

    /**
     * These start empty rather than null, so a read before any input or check result sees an empty
     * string.
     */
    private String phoneNumber = "";
    private String smsCode = "";
    private String token = "";

    /**
     * Set true once a code has been sent; while true, refreshSendButton and the phone watcher
     * leave the send button as it is.
     */
    private boolean countingDown;
    /**
     * One timer per activity; as an anonymous class it holds this activity until it finishes or is
     * cancelled.
     */
    private CountDownTimer countDownTimer = new LoginSmsActivity$1(this, COUNTDOWN_TOTAL_MS, COUNTDOWN_TICK_MS);

    /**
     * The account and password of the login that asked for this check, handed back with the result.
     */
    private String userCode = "";
    private String password = "";

    /**
     * Static entry points that take the activity explicitly, for listener classes that only hold a
     * reference to it.
     */
    static boolean access$3400(LoginSmsActivity activity) {
        return activity.countingDown;
    }

    static boolean access$3500(LoginSmsActivity activity, boolean value) {
        return activity.countingDown = value;
    }

    static CountDownTimer access$3600(LoginSmsActivity activity) {
        return activity.countDownTimer;
    }

    static String access$3700(LoginSmsActivity activity) {
        return activity.userCode;
    }

    static String access$3800(LoginSmsActivity activity) {
        return activity.password;
    }

    @Override
    public int getContentViewId() {
        return R.layout.zaccount_activity_login_sms;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("手机验证");
        if (getIntent() != null) {
            // A missing or empty extra becomes "", so the values later passed to loginBySms are
            // not null even without an intent.
            userCode = TextUtils.isEmpty(getIntent().getStringExtra("userCode")) ? "" : getIntent().getStringExtra("userCode");
            password = TextUtils.isEmpty(getIntent().getStringExtra("password")) ? "" : getIntent().getStringExtra("password");
        }
        setupListeners();
        // Runs once here because the watcher only fires on later edits; an empty phone field
        // leaves the send button disabled.
        refreshSendButton();
    }

    private void setupListeners() {
        mobileEt.addTextChangedListener(new LoginSmsActivity$2(this));
        checkCodeEt.addTextChangedListener(new LoginSmsActivity$3(this));
    }

    private void refreshSendButton() {
        // During a countdown the button keeps the disabled state that LoginSmsActivity$4 gave it.
        if (countingDown) {
            return;
        }
        boolean enabled = !TextUtils.isEmpty(mobileEt.getText().toString().trim());
        sendSmsTv.setEnabled(enabled);
        sendSmsTv.setBackgroundResource(enabled ? R.drawable.zaccount_selector_login_bt_sms : R.drawable.zaccount_shape_login_bt_noclick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks once the screen is gone, since the timer holds a
        // reference to this activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Both the send-code and commit views route here, so view is what tells the two taps apart.
     */
    @OnClick({R.id.sendSms_tv, R.id.commit_bt})
    public void onViewClicked(View view) {
        // Both fields are re-read on every tap, and the phone check runs first, so a commit tap
        // with no phone shows the phone error even if a code was typed.
        phoneNumber = mobileEt.getText().toString().trim();
        smsCode = checkCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            telephoneNumberErrorTv.setText("请输入手机号码");
            telephoneNumberErrorTv.setVisibility(View.VISIBLE);
            return;
        }
        if (view.getId() == R.id.sendSms_tv) {
            showProgress("正在发送验证码...");
            // Progress is shown before the request, and LoginSmsActivity$4 dismisses it on either
            // outcome.
            SsoManager.getInstance().sendSmsCode(phoneNumber, new LoginSmsActivity$4(this));
        } else if (view.getId() == R.id.commit_bt) {
            // The code is checked only on commit; sending a code needs just the phone number.
            if (TextUtils.isEmpty(smsCode)) {
                checkCodeErrorTv.setText("请输入验证码");
                checkCodeErrorTv.setVisibility(View.VISIBLE);
                return;
            }
            showProgress("手机验证");
            // The account and password from the launching intent go along with the phone and code,
            // and LoginSmsActivity$5 hands them back to the caller.
            SsoManager.getInstance().loginBySms(phoneNumber, smsCode, userCode, password, new LoginSmsActivity$5(this));
        }
    }
}
