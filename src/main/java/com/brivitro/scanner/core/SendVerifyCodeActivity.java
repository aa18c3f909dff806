/*
 * Runs a two-step exchange-bind confirmation in which the user requests a verification code and
 * then submits it. The send button calls sendVerCode with the reason, uuid and imei from the
 * ExChangeBindDateEntity carried by the launching intent. A successful reply supplies
 * exchangeBindId, starts a 50-second countdown and locks the send button. Each edit of the code
 * field re-evaluates the submit button, which is enabled only while both the typed code and
 * exchangeBindId are non-empty. Submitting calls verifyCode behind a progress dialog, and on
 * success returns RESULT_OK and closes.
 */
package com.brivitro.scanner.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.velmetia.scanservice.bean.backdata.BackData;
import com.velmetia.scanservice.bean.exchangeBind.SendVerCodeBackData;
import com.velmetia.scanservice.interfaces.OnBackListener;
import com.velmetia.scanservice.interfaces.OnSendVerCodeBackListener;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.scanner.R;
import com.brivitro.scanner.core.entity.ExChangeBindDateEntity;
import com.brivitro.zto_hand_data_center.db.User;

@NBSInstrumented
public class SendVerifyCodeActivity extends BaseActivity {

    /**
     * Intent extra key shared by start2, which writes the parcelable bind data, and initView,
     * which reads it back.
     */
    private static final String EXTRA_EXCHANGE_BIND_DATA = "exchange_bind_data";


    private ExChangeBindDateEntity bindData;

    TextView tipMobileView;
    ImageView closeView;
    EditText codeInput;
    TextView sendButton;

    public NBSTraceUnit traceUnit;

    /**
     * Runs 50 s in 1 s ticks, and each tick shows the whole seconds left, truncated by integer
     * division: 49000 ms shows 49, and 48999 ms shows 48. Finishing restores the send button's
     * enabled look so another code can be requested.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(50000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendButton.setText("重新获取" + (millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            sendButton.setEnabled(true);
            sendButton.setText("获取验证码");
            sendButton.setBackgroundResource(R.drawable.border_button_enable);
            sendButton.setTextColor(Color.parseColor("#3C72E1"));
        }
    };

    /**
     * Null until a send succeeds, and cleared at the start of every send. updateSubmitState treats
     * null or empty as not ready, and verifyCode receives it together with the typed code.
     */
    private String exchangeBindId;

    /**
     * Starts the screen for a result, so the caller gets RESULT_OK only after a successful rebind.
     * Closing through the close icon sets no result, which leaves the platform default of
     * RESULT_CANCELED.
     */
    public static void start2(Activity activity, int requestCode, ExChangeBindDateEntity bindData) {
        Intent intent = new Intent(activity, SendVerifyCodeActivity.class);
        intent.putExtra(EXTRA_EXCHANGE_BIND_DATA, bindData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_verify_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tipMobileView = (TextView) findViewById(R.id.textView_tip_mobile);
        closeView = (ImageView) findViewById(R.id.imageView_close);
        codeInput = (EditText) findViewById(R.id.editText_code);
        sendButton = (TextView) findViewById(R.id.button_send);
        // Must be loaded before any send click, because onSendVerifyCodeClick reads reason, uuid
        // and imei from it.
        bindData = getIntent().getParcelableExtra(EXTRA_EXCHANGE_BIND_DATA);
        User onlineUser = AccountUtil.getOnlineUser();
        tipMobileView.setText("手机号:" + onlineUser.getMobile());

        View cancleButton = closeView;

        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit, so the submit button follows the field as the user types or
            // deletes.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Submit becomes usable only when a code is typed and a send has produced exchangeBindId, so
     * typing before any successful send keeps it disabled. Clickable and enabled are switched
     * together, along with the matching background.
     */
    final void updateSubmitState() {
        String code = codeInput.getText().toString();
        TextView submitButton = (TextView) findViewById(R.id.textView_unbind);
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(exchangeBindId)) {
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.bg_button_disable);
        } else {
            submitButton.setClickable(true);
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.bg_button_enable);
        }
    }

    public void onExchangeBindClick(View view) {
        String code = codeInput.getText().toString();


        // The progress dialog stays up until a callback dismisses it. On error the screen stays
        // open, so the user can retry.
        showProgress("正在换绑请稍后...");
        SwiftScanManager.getInstance().verifyCode(this, exchangeBindId, code, new OnBackListener() {
            @Override
            public void onBack(BackData t) {
                dismiss();
                toast("换绑成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                dismiss();
                toast("换绑失败:" + e.getMessage());
            }
        });
    }

    public void onSendVerifyCodeClick(View view) {
        // Clearing the id first means a failed or pending request leaves no earlier id behind, and
        // the next edit of the code field then disables submit.
        exchangeBindId=null;
        sendButton.setTextColor(Color.parseColor("#3C72E1"));
        SwiftScanManager.getInstance().sendVerCode(this, bindData.getReason(),
                bindData.getUuid(),
                bindData.getImei(), new OnSendVerCodeBackListener() {
                    @Override
                    public void onBack(SendVerCodeBackData sendVerCodeBackData) {
                        // Only a successful reply starts the countdown, greys out the button and
                        // stores the id. A failure reply shows its error message and leaves the
                        // button usable.
                        if (sendVerCodeBackData.isSuccess()) {
                            countDownTimer.start();
                            sendButton.setEnabled(false);
                            sendButton.setBackgroundResource(R.drawable.border_button_disable);
                            sendButton.setTextColor(Color.parseColor("#CCCCCC"));
                            exchangeBindId = sendVerCodeBackData.getData().getExchangeBindId();
                        } else {
                            toast(sendVerCodeBackData.getErrorMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("验证码发送失败" + e.getMessage());
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer updates the button once the screen is
        // destroyed.
        countDownTimer.cancel();
    }

    /**
     * The lifecycle overrides below only bracket the superclass calls with tracing begin and end
     * hooks, and add no screen logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
}
