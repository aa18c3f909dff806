/*
 * Screen for an ongoing network call that the VoipCallPresenter drives through the VoipCallView
 * callbacks. initView sets the global VoipCallState.isCalling flag, creates the presenter from the
 * intent extras and starts it, then wires the end-call, audio and keypad buttons to presenter
 * calls. The presenter reports back with status text, the touch-blocking shade, the call-failed,
 * call-again and fallback dialogs, and requests to finish. Minimizing moves the task to the
 * background and asks, through ZBus, for a floating window that onRestart hides again. onDestroy
 * clears the flag, unbinds the presenter and releases VoipCallState. NBS calls wrap the lifecycle
 * methods for instrumentation.
 */
package com.brivitro.voip.calling;

import com.brivitro.base.ui.widget.ZTODialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.floatwindow.FloatWindowManager;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.DelayedExecutor;
import com.brivitro.voip.R;
import com.brivitro.voip.R2;
import com.brivitro.voip.bean.VoipCallInfo;
import com.brivitro.voip.VoipCallState;
import com.brivitro.voip.view.BaseKeyBoard;
import com.brivitro.voip.view.CheckImageButton;
import com.brivitro.voip.view.ExtensionKeyBoard;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/net_call/call")
@NBSInstrumented
public class VoipCallActivity extends ZZTActivity implements CallAgainDialog.OnActionListener, VoipCallView, BaseKeyBoard.OnKeyDownListener {
    @BindView(R2.id.tvCallingStatus) TextView tvCallingStatus;
    @BindView(R2.id.etPhoneNumber) EditText etPhoneNumber;
    @BindView(R2.id.ibKeyboard) CheckImageButton ibKeyBoard;
    @BindView(R2.id.ibUserAudio) CheckImageButton ibUserAudio;
    @BindView(R2.id.ibEndCall) ImageButton ibEndCall;
    @BindView(R2.id.vKeyboardGiant) ExtensionKeyBoard extensionKeyBoard;
    @BindView(R2.id.vShade) View vShade;
    @BindView(R2.id.img_person) ImageView imgPerson;
    @BindView(R2.id.tvCalledPerson) TextView tvCalledPerson;
    @BindView(R2.id.tvBillCode) TextView tvBillCode;
    /**
     * Filled by the presenter through setSessionId; it is read only when minimizing, and while it
     * is null or empty the minimize event is not logged.
     */
    private String sessionId = null;

    private VoipCallPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.zvoip_activity_phone_call;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "voip_calling_page";    // 通话页 pageCode
        // Set before the presenter starts. It is cleared in onDestroy and before falling back to a
        // phone call on a poor network.
        VoipCallState.isCalling = true;

        presenter = new VoipCallPresenter(this);
        // init must run before start so the presenter has read the extras.
        presenter.init(getIntent().getExtras());
        presenter.start();
        ibEndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hangUp is called before finish so the call is ended while the presenter is still
                // bound to this view.
                presenter.hangUp();
                finish();
            }
        });
        ibUserAudio.setOnCheckedListener(new CheckImageButton.OnCheckedListener() {
            @Override
            public void onChecked(boolean check) {
                presenter.switchAudio();
            }
        });
        ibKeyBoard.setOnCheckedListener(new CheckImageButton.OnCheckedListener() {
            @Override
            public void onChecked(boolean check) {
                // The checked state picks show or hide; each animation's end listener then sets
                // the button's check state again to match.
                if (check) {
                    showExtensionKeyBoard();
                } else {
                    hideExtensionKeyBoard();
                }
            }
        });
        // Keypad presses arrive in appendDigits.
        extensionKeyBoard.setOnKeyDownListener(this);
    }

    @OnClick(R2.id.ibMinimize)
    public void doClick(View view) {
        // Enter and exit must pair; the early return when permission is missing calls
        // onClickEventExit itself.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.ibMinimize) {
            try {
                // Without overlay permission, a dialog offers the system overlay settings for this
                // package and the method returns without minimizing. An exception from the check
                // is only printed, and minimizing then goes ahead.
                if (!FloatWindowManager.getInstance().checkPermission(this)) {
                    showAlertDialog("需要取得权限以使用悬浮窗", "取消", null, "设置", new ZTODialog.OnClickListener() {
                        @Override
                        public void onClick(ZTODialog dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + VoipCallActivity.this.getPackageName()));
                            VoipCallActivity.this.startActivity(intent);
                        }
                    });
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!StringUtil.isEmpty(sessionId))
                UMLogEvent.onTwoStageEvent("voip_putaway", sessionId);
            // moveTaskToBack keeps this activity alive in the background. The floating window is
            // then requested with _type 3.
            moveTaskToBack(true);
            BaseApp.getInstance().removeActivity(this);
            Map map = new HashMap();
            map.put("_type", 3);
            ZBus.asyncCallData(this, "zapp/action/showFloating", null, map);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // Coming back to this screen asks for the floating window to be hidden, using _type 0.
        Map map = new HashMap();
        map.put("_type", 0);
        ZBus.asyncCallData(this, "zapp/action/hideFloating", null, map);
        NBSAppInstrumentation.activityRestartEndIns();
    }

    final void showExtensionKeyBoard() {
        // Grows from zero to full size about the view's centre over 100 ms; fillAfter keeps the
        // final scale once it ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ibKeyBoard.setCheckState(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        extensionKeyBoard.setAnimation(scaleAnimation);
        extensionKeyBoard.setVisibility(View.VISIBLE);
    }

    final void hideExtensionKeyBoard() {
        // Mirror of the show animation, but the view is set to GONE straight away rather than
        // after the shrink finishes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ibKeyBoard.setCheckState(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.setRepeatCount(0);
        extensionKeyBoard.setAnimation(scaleAnimation);
        extensionKeyBoard.setVisibility(View.GONE);
    }


    @Override
    public void resetUserAudio() {
        ibUserAudio.setCheckState(false);
    }

    @Override
    public void showCallingStatus(String status) {
        tvCallingStatus.setText(status);
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void showCallingStatusRes(int stringRes) {
        tvCallingStatus.setText(stringRes);
    }

    @Override
    public void showCallOver() {
        // The shade also blocks all touches; see dispatchTouchEvent.
        showShadeWithStatus(getString(R.string.zvoip_call_over));
    }

    @Override
    public void showShadeWithStatus(String status) {
        vShade.setVisibility(View.VISIBLE);
        showCallingStatus(status);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the shade is visible every touch is consumed here, so no button on the screen,
        // end-call included, reacts.
        return vShade.isShown() ? true : super.dispatchTouchEvent(ev);
    }

    @Override
    public void hideShade() {
        vShade.setVisibility(View.GONE);
    }

    @Override
    public void showCallFailedDialog(String status) {

        // Both buttons only finish the activity.
        showAlertDialog(false, "呼叫失败", status, "取消", new ZTODialog.OnClickListener() {
            @Override
            public void onClick(ZTODialog dialog, int which) {
                finish();
            }
        }, "充值", new ZTODialog.OnClickListener() {
            @Override
            public void onClick(ZTODialog dialog, int which) {
                finish();
            }
        });

    }

    @Override
    public void showCallAgainDialog(String countDownStatus) {
        // A new dialog is created for each call; its button actions come back through
        // onDialogAction.
        new CallAgainDialog().setCountDownText(countDownStatus).setOnActionListener(this).showSafe(getSupportFragmentManager(), "CallAgainDialog");
    }

    @Override
    public void openMessageTemplate(String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_DATA", phoneNumber);
        ZBus.navigate(this, "/sendmsg/template/selection", bundle);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        // Clearing the tag marks the text as set by the presenter, so the first keypad digit in
        // appendDigits replaces it instead of appending to it.
        etPhoneNumber.setTag(null);
        etPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void showCallInfo(VoipCallInfo voipCallInfo) {
        // Example: codes [A, B, C] where A passes allBillRule give the bill-code label for A plus
        // " 等3单". An empty first code that fails the rule gives no label, though the count suffix
        // is still added when there is more than one code.
        String codeString = "";
        if (!CollectionUtil.isEmpty(voipCallInfo.getCodeList())) {
            String code = voipCallInfo.getCodeList().get(0);
            if (RuleUtil.allBillRule(code)) {
                codeString = getString(R.string.zvoip_bill_code, code);
            } else if (!StringUtil.isEmpty(code)) {
                codeString = getString(R.string.zvoip_order_code, code);
            }
            if (voipCallInfo.getCodeList().size() > 1)
                codeString += " 等" + voipCallInfo.getCodeList().size() + "单";
        }
        tvCalledPerson.setText(voipCallInfo.getCalledName());
        tvBillCode.setText(codeString);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void finishDelayed(long delayedTime) {
        // Runs on DelayedExecutor after delayedTime ms; the presenter is unbound before finish,
        // and onDestroy unbinds it again.
        DelayedExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter != null)
                    presenter.unboundFromView();
                finish();
            }
        }, delayedTime);
    }

    @Override
    protected boolean interceptBack() {
        return true;
    }

    @Override
    public void showPoorNetworkDialog(final String caller) {
        // 合并连续的逗号分隔符
        final String number = !TextUtils.isEmpty(caller) ? caller.replace(",,", ",") : "";
        showAlertDialog("当前网络不佳，系统将调用手机呼叫，仍保留通话录音。是否“继续呼叫”？", "取消", new ZTODialog.OnClickListener() {
            @Override
            public void onClick(ZTODialog dialog, int which) {
                finish();
            }
        }, "继续呼叫", new ZTODialog.OnClickListener() {
            @Override
            public void onClick(ZTODialog dialog, int which) {
                // The network call is stopped and the global flag cleared before startCall dials
                // through the phone.
                presenter.stopVoipCall();
                VoipCallState.isCalling = false;
                startCall(number);
            }
        });
    }

    @Override
    public void showPoorLineDialog(final String caller) {
        showAlertDialog("当前通话线路不佳，系统将调用手机呼叫，仍保留拨打记录。是否“继续呼叫”？", "取消", new ZTODialog.OnClickListener() {
            @Override
            public void onClick(ZTODialog dialog, int which) {
                finish();
            }
        }, "继续呼叫", new ZTODialog.OnClickListener() {
            @Override
            public void onClick(ZTODialog dialog, int which) {
                // Unlike the poor-network path, the number is passed unchanged, and neither
                // stopVoipCall nor the flag reset happens here.
                startCall(caller);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; exceptions from release are printed and not rethrown.
        VoipCallState.isCalling = false;
        if (presenter != null)
            presenter.unboundFromView();
        try {
            VoipCallState.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean appendDigits(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Example: after setPhoneNumber the tag is null, so a first press of "5" clears the
            // field, sets the tag and leaves "5"; later presses append. Each non-empty press is
            // also sent as DTMF, and the method always returns false.
            if (etPhoneNumber.getTag() == null) {
                etPhoneNumber.setText("");
            }
            etPhoneNumber.setTag(true);
            etPhoneNumber.append(content);
            etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());
            presenter.sendDtmf(content);
        }
        return false;
    }

    @Override
    public void onDialogAction(int action) {
        // Action codes come from CallAgainDialog: 1 redials, 2 hangs up and closes at once, and 3,
        // 4 and any other code close after 800 ms; 3 and 4 only log different page actions.
        switch (action) {
            case 1:
                logPageAction("click_callagain");
                presenter.callAgain();
                break;
            case 2:
                logPageAction("click_sms");
                presenter.hangUp();
                closeActivity();
                break;

            case 3:
                logPageAction("click_noremindtoday");
                finishDelayed(800);
                break;
            case 4:
                logPageAction("click_cancel");
                finishDelayed(800);
                break;
            default:
                finishDelayed(800);
                break;
        }
    }

    public NBSTraceUnit traceUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key code; handling stays with the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
