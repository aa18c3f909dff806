/*
 * Provides the shared screen for entering a phone number and a verification code. onCreate looks
 * up the views, sends their clicks to this activity, then lets the subclass configure them through
 * initViews. Send and submit clicks go to the subclass through clickSend and clickSubmit. A click
 * on label3 opens the dialer with a customer phone number, and the agreement link opens the user
 * protocol page. A subclass calls startCounter after sending a code; it disables the send button,
 * and the handler counts countSeconds down each second until the button is enabled again.
 * onDestroy drops any pending ticks.
 */
package com.milavan.sdk.user.account.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.common.base.ToolbarActivity;
import com.milavan.sdk.common.util.Phones;
import com.milavan.sdk.user.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

@NBSInstrumented
public abstract class AbstractCheckCodeActivity extends ToolbarActivity implements View.OnClickListener {

    /**
     * Length of the resend cooldown in seconds, and the value countSeconds is reset to when a
     * countdown finishes.
     */
    private static final int WAIT_SECONDS = 60;

    /**
     * Seconds left in the current cooldown, shared by startCounter and the handler. Only
     * handleMessage decrements it, so the button first shows 60, then 59 one second later.
     */
    int countSeconds = WAIT_SECONDS;
    // Counts the resend button down once per second until it can be used again.
    protected Handler handler = new Handler() {
        {
            if (this == null) {
                ExistGuard.trap();
            }
            Exist.started();
        }

        @Override
        public void handleMessage(final Message msg) {
            if (this == null) {
                ExistGuard.trap();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Decrement comes before the test: starting from 60, the button shows 59 down to 1,
            // and the tick that brings the count to 0 ends the cooldown, about 60 seconds after
            // startCounter.
            countSeconds--;
            if (countSeconds > 0) {
                sendButton.setText(countSeconds + "秒后重发");
                // Schedules the next tick; the chain stops only when the else branch skips this
                // call or onDestroy clears the queue.
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // Reset before re-enabling, so the next startCounter starts again from the full
                // wait.
                countSeconds = WAIT_SECONDS;
                sendButton.setEnabled(true);
                sendButton.setText(R.string.account_code_send);
            }
        }
    };

    protected EditText phoneInput;
    protected EditText codeInput;
    protected Button sendButton;
    protected Button submitButton;
    protected TextView phoneLabel;
    protected TextView codeLabel;
    protected TextView label1;
    protected TextView label2;
    protected TextView label3;
    protected LinearLayout phoneLayout;
    protected LinearLayout codeLayout;

    private TextView agreementLink;

    public AbstractCheckCodeActivity() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        super.onCreate(savedInstanceState);
        // findViews must run before initViews, because subclasses configure the fields that
        // findViews assigns.
        findViews();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onDestroy();
        // Removes queued countdown ticks so handleMessage does not touch the button after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutResource() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_check_code;
    }

    private void findViews() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        label1 = (TextView) findViewById(R.id.label1);
        label2 = (TextView) findViewById(R.id.label2);
        label3 = (TextView) findViewById(R.id.label3);

        phoneLayout = (LinearLayout) findViewById(R.id.phoneLayout);
        phoneLabel = (TextView) findViewById(R.id.phoneLabel);
        phoneInput = (EditText) findViewById(R.id.phoneInput);

        codeLayout = (LinearLayout) findViewById(R.id.codeLayout);
        codeLabel = (TextView) findViewById(R.id.codeLabel);
        codeInput = (EditText) findViewById(R.id.codeInput);

        sendButton = (Button) findViewById(R.id.sendButton);
        submitButton = (Button) findViewById(R.id.submitButton);
        agreementLink = (TextView) findViewById(R.id.agreementLink);

        // Only these four views send clicks to onClick; the other fields are left for subclasses
        // to show, hide or read. Any of these ids missing from the layout leaves its field null,
        // and the listener call throws.
        sendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        label3.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
    }

    protected void enableSubmit(boolean enable) {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        submitButton.setEnabled(enable);
    }

    protected void hideLabel1() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        label1.setVisibility(View.GONE);
    }

    protected void hideLabel2() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        label2.setVisibility(View.GONE);
    }

    protected void showLabel3() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        label3.setVisibility(View.VISIBLE);
    }

    protected void hidePhoneLayout() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        phoneLayout.setVisibility(View.GONE);
    }

    /**
     * Disables send and shows the current countSeconds at once, then posts the first tick one
     * second later. Call it only while the send button is enabled, since each call starts its own
     * tick chain.
     */
    protected void startCounter() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        sendButton.setEnabled(false);
        sendButton.setText(countSeconds + "秒后重发");
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    /**
     * Subclass hook for a click on the send button.
     */
    protected abstract void clickSend(View v);



    /**
     * Subclass hook for a click on the submit button.
     */
    protected abstract void clickSubmit(View v);

    @Override
    public void onClick(View v) {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Enter and exit instrumentation calls wrap the dispatch. The branches compare view
        // identity, so each click runs at most one branch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == sendButton) {
            clickSend(v);
        } else if (v == submitButton) {
            clickSubmit(v);
        } else if (v == label3) {

            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
            // placing the call.
            String phoneNumber = Phones.getCoustomerPhoneNumber();

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("tel:" + phoneNumber));
            startActivity(intent);

        } else if (v == agreementLink) {
            // Opens the route named user_protocol through the Phoenix router.
            Phoenix.navigation(this, "user_protocol").start();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Called from onCreate after findViews, so every view field is already assigned.
     */
    protected abstract void initViews();
}
