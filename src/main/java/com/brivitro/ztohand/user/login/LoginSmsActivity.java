package com.brivitro.ztohand.user.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.security.inner.enhance.x;
import com.brivitro.ztohand.ui.ZZTActivity;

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

    private boolean countingDown;
    /**
     * One timer per activity; as an anonymous class it holds this activity until it finishes or is
     * cancelled.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(COUNTDOWN_TOTAL_MS, COUNTDOWN_TICK_MS) {
        private static final String STRING_TABLE = "~c+WQjumHjeaWsOiOt+WPlg==~6I635Y+W6aqM6K+B56CB~6YeN5paw6I635Y+W~";

        // proceduce is the milliseconds left: about 60000 on the first tick, then dropping by
        // roughly 1000 each time.
        @Override
        public void onTick(long proceduce) {
            x.v(83886908, this, proceduce);
        }

        // Runs once the full 60000 ms has passed; a cancelled timer never reaches it.
        @Override
        public void onFinish() {
            x.v(83886907, this);
        }
    };

    /**
     * Static entry points that take the activity explicitly, for listener classes that only hold a
     * reference to it.
     */
    static boolean access$3400(LoginSmsActivity activity) {
        return x.z(83886919, activity);
    }

    static boolean access$3500(LoginSmsActivity activity, boolean value) {
        return x.z(83886920, activity, value);
    }

    static CountDownTimer access$3600(LoginSmsActivity activity) {
        return (CountDownTimer) x.l(83886921, activity);
    }

    static String access$3700(LoginSmsActivity activity) {
        return (String) x.l(83886922, activity);
    }

    static String access$3800(LoginSmsActivity activity) {
        return (String) x.l(83886923, activity);
    }

    @Override
    public int getContentViewId() {
        return x.i(83886926, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        x.v(83886927, this, savedInstanceState);
    }

    private void setupListeners() {
        x.v(83886924, this);
    }

    private void refreshSendButton() {
        x.v(83886925, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        x.v(83886928, this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        x.v(83886929, this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        x.v(83886930, this, savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        x.v(83886931, this);
    }

    @Override
    protected void onRestart() {
        x.v(83886932, this);
    }

    @Override
    protected void onResume() {
        x.v(83886933, this);
    }

    @Override
    protected void onStart() {
        x.v(83886934, this);
    }

    @Override
    protected void onStop() {
        x.v(83886935, this);
    }

    /**
     * Both the send-code and commit views route here, so view is what tells the two taps apart.
     */
    @OnClick({R.id.sendSms_tv, R.id.commit_bt})
    public void onViewClicked(View view) {
        x.v(83886936, this, view);
    }
}
