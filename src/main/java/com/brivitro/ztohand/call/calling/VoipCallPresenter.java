/*
 * Drives a network voice-call screen. loadCallInfo reads the call data from the Bundle and builds
 * a CallStateHandler. verifyAccount asks CallManager to check the account and calls startCall on
 * success. startCall hands the data and the handler to CallManager. The handler turns call events
 * into view updates, CallState.netCallState values and floating-button updates. loadCallInfo must
 * run first, because verifyAccount and sendSms dereference callInfo. unboundFromView releases the
 * handler so that later events no longer reach the view.
 */
package com.brivitro.ztohand.call.calling;

import android.os.Bundle;

import com.evrovel.zto.sys.R;
import com.brivitro.base.app.Log;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.call.CallState;
import com.brivitro.ztohand.call.bean.CallSetting;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.call.core.CallManager;
import com.brivitro.ztohand.call.core.VoipCallListener;
import com.brivitro.ztohand.call.core.VoipResultListener;
import com.brivitro.ztohand.pickup.task.manager.FloatingButtonController;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

import java.io.Serializable;

/**
 * Term : 网络语音拨号
 */

public class VoipCallPresenter extends NewBasePresenter<CallView> {
    public static final String TAG = "=====VOIP_CALLINF=====";

    private VoipCallInfo callInfo;
    private CallStateHandler callStateHandler;

    public VoipCallPresenter(CallView view) {
        super(view);
    }

    /**
     * A null Bundle, or an extra that is not a VoipCallInfo, leaves callInfo as it was. A handler
     * is still built even if callInfo is null.
     */
    public void loadCallInfo(Bundle bundle) {
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("EXTRA_VOIP_DATA");
            if (serializable instanceof VoipCallInfo) {
                callInfo = (VoipCallInfo) serializable;
            }
        }

        if (callInfo != null) {
            Log.d(TAG, callInfo.toString());
            mView.showCalledNumber(callInfo.getCalledNum());
            mView.showCallInfo(callInfo);
        }

        callStateHandler = new CallStateHandler(mView, callInfo);
    }

    public void startCall() {
        // Every call goes through the network-mode CallManager instance, whatever the stored
        // CallSetting says.
        CallManager.getInstance(CallSetting.CALL_MODE_NET_LIN_DU)
                .call(callInfo, callStateHandler);
    }

    public void sendCallCommand(String command) {
        CallManager.getInstance(CallSetting.CALL_MODE_NET_LIN_DU)
                .sendCommand(command);
    }

    // 网络拨号前置校验
    public void verifyAccount() {
        // callInfo is read with no null check, so loadCallInfo must already have supplied it.
        mView.showCalledNumber(callInfo.getCalledNum());
        mView.showCallStatus(getString(R.string.setUpCall));
        mView.showLoading();

        Log.d(TAG, "verifyAccount voipCallInfo = " + callInfo.toString());
        CallManager.getInstance(CallSetting.CALL_MODE_NET_LIN_DU)
                .verifyAccount(mView, callInfo
                        , new VoipResultListener() {
                            @Override
                            public void onSuccess(VoipCallInfo info) {
                                // The info argument is ignored; startCall uses the presenter's own
                                // callInfo and handler.
                                Log.d(TAG, "verifyAccount onSuccess voipCallInfo = " + callInfo.toString());
                                startCall();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                Log.d(TAG, "verifyAccount onFail code = " + code + "\t msg = " + msg);
                                // Code 8701 shows a dialog and keeps the screen open. Any other
                                // code toasts the message, shows the end reason, and closes the
                                // screen after 800 ms.
                                if (code == 8701) {
                                    mView.showErrorDialog(msg);
                                } else {
                                    mView.toast(msg);
                                    mView.showEndReason(getString(R.string.callOver));
                                    mView.finishDelayed(800);
                                }
                            }
                        });
    }

    // 发送短信
    public void sendSms() {
        SendSMSEntity entity = new SendSMSEntity();

        // Only a first code that passes allBillRule is copied as the bill code. An order code is
        // left out, while the phone number is always filled in.
        if (!CollectionUtil.isEmpty(callInfo.getCodeList())) {
            String code = callInfo.getCodeList().get(0);
            if (RuleUtil.allBillRule(code)) {
                entity.setBillCode(code);
            }
        }

        entity.setPhone(callInfo.getCalledNum());

        mView.showSmsEntity(entity);
    }

    @Override
    protected void unboundFromView() {
        super.unboundFromView();
        // Release resets the call state and cuts the handler's references, because CallManager may
        // still deliver callbacks to it.
        if (callStateHandler != null) {
            callStateHandler.release();
        }
    }

    /**
     * 语音拨号状态监听
     */
    private static class CallStateHandler implements VoipCallListener {
        /**
         * Every callback checks view before touching the UI. release sets view to null, so a
         * released handler skips most UI work.
         */
        private CallView view;
        private VoipCallInfo callInfo;

        public CallStateHandler(CallView view, VoipCallInfo voipCallInfo) {
            this.view = view;
            this.callInfo = voipCallInfo;
        }

        @Override
        public void onCallStart() {
            Log.d(TAG, "onCallStart");
            if (view != null) {
                // 通话状态：呼叫中
                CallState.netCallState = 1;
                FloatingButtonController.getInstance().postUpdate();
                // 正在接通
                view.showStatusRes(R.string.setUpCall);
            }
        }

        @Override
        public void onCallStateChanged(int code, String msg) {
            Log.d(TAG, "onCalling code = " + code + "\t msg = " + msg);
            if (view != null) {
                view.showCallStatus(msg);
            }
        }

        @Override
        public void onCallConnected(int code, String msg) {
            Log.d(TAG, "onTalking code = " + code + "\t msg = " + msg);
            if (view != null) {
                view.showCallStatus(msg);
                // 通话状态：通话中
                CallState.netCallState = 2;
                FloatingButtonController.getInstance().postSync();
            }
        }

        @Override
        public void onSpeakerChanged(int mode) {
            // 1:听筒模式, 2:免提模式, 3:有线耳机, 4:蓝牙
            String answerMode = "";
            // An unknown mode leaves answerMode as "". That empty value still goes to the view and
            // to the analytics event, and the event is logged even after release.
            if (mode == 1) {
                answerMode = "handset";
            } else if (mode == 2) {
                answerMode = "hands_free";
            } else if (mode == 3) {
                answerMode = "wired";
            } else if (mode == 4) {
                answerMode = "bluetooth";
            }

            if (view != null) {
                view.showAnswerMode(answerMode);
            }

            UMLogEvent.onTwoStageEvent("ways_of_answering_the_phone", answerMode);
        }

        @Override
        public void onCallEnded(int code, String msg) {
            Log.d(TAG, "onCallEnd code = " + code + "\t msg = " + msg);
            if (view == null) {
                return;
            }

            // Codes 8807 and 8809 return early: the screen stays open, and netCallState and the
            // floating button are not reset.
            if (code == 8807) {
                view.showBlockedError(msg);
                return;
            } else if (code == 8809) {
                view.showRejectedError(msg);
                return;
            } else {
                // 通话状态：未通话
                CallState.netCallState = 0;
                FloatingButtonController.getInstance().setButtonState(3);
            }

            // The screen closes when the manager reports it has finished or when any nonzero code
            // arrives, and a nonzero code also toasts msg. Only code 0 with an unfinished manager
            // reaches the else branch.
            if (CallManager.getInstance(CallSetting.CALL_MODE_NET_LIN_DU)
                    .isFinished() || code != 0) {
                if (code != 0) {
                    view.toast(msg);
                }
                view.hideLoading();
                view.finishDelayed(800);
            } else {
                // 最上层不是拨打界面
                if (!(MyApp.getInstance().getTopActivity() instanceof VoipCallActivity)) {
                    view.openCallActivity();
                    return;
                }

                view.hideLoading();
                // For an air or VIP call, the screen closes. Otherwise the view is reset to its
                // started state and shows the called number so the user can dial again.
                if (callInfo.isAirOrder()
                        || callInfo.isVip()) {    // 空运或会员直接结束
                    view.finishDelayed(800);
                } else {                                    // 显示可重新拨打的界面
                    view.showCallStarted();
                    view.showPhoneNumber(callInfo.getCalledNum());
                }
            }
        }

        /**
         * This sets netCallState to 0, the not-in-call value, even if a call was still active.
         */
        public void release() {
            CallState.netCallState = 0;
            view = null;
            callInfo = null;
        }
    }
}
