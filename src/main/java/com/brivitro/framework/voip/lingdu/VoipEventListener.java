/*
 * Turns DortaNex SDK callbacks into updates on one shared VoipManager, the listener's only state.
 * Login results set the manager's login flag and run a pending login callback at most once. Call
 * failures reset the call, then go by dialed number and error code to one of several queues or to
 * the toast handler. Warnings and call-state changes become vibrations and numbered status
 * messages for the toast handler.
 */
package com.brivitro.framework.voip.lingdu;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.dortanex.core.CALL_STATE;
import com.dortanex.core.CallInfo;
import com.dortanex.core.LocalCallLog;
import com.dortanex.core.SVSDK_ERR_DEF;
import com.dortanex.core.DortaNexEventHandler;
import com.brivitro.framework.voip.R;

import java.util.ArrayList;

/**
 * Forwards DortaNex SDK callbacks to the VoipManager it was built with; the manager is its only
 * state.
 */
class VoipEventListener extends DortaNexEventHandler {
    /**
     * Shared with other code that reads the same manager fields, so each effect here is seen
     * through it.
     */
    private final VoipManager manager;

    VoipEventListener(VoipManager voipManager) {
        this.manager = voipManager;
    }

    @Override
    public void loginSuccess() {
        manager.login(true);
        manager.toastUtil.onLoginSuccess();
        if (null != manager.loginCallback) {
            manager.callLoginCallback();
        }
        // Cleared on every success, so a callback set for one login never fires on a later one.
        manager.loginCallback = null;
    }

    @Override
    public void notifySpeakerChanged(int volume) {
        manager.callLogQueue.onSpeakerChanged(volume);
    }

    @Override
    public void loginFail(SVSDK_ERR_DEF err) {
        manager.context.getString(R.string.login_fail, manager.errorMessages.getString(ErrorMessages.getMessageRes(err)));
        manager.toastUtil.onLoginFail("登录失败！");
        manager.login(false);
    }


    @Override
    public void onGetLocalCallLog(ArrayList<LocalCallLog> arrayList) {
    }

    @Override
    public void callSuccess(CallInfo callInfo) {
        manager.rtLogQueue.onCallSuccess();
        Log.d("voip", "voip setAccount success");
    }

    @Override
    public void callFail(SVSDK_ERR_DEF reason, String number) {
        Log.e("SVSDK_ERR_DEF", reason + "  callNum");
        String des = manager.errorMessages.getString(ErrorMessages.getMessageRes(reason));
        String text = manager.context.getString(R.string.call_fail, des);
        Log.d("voip", "voip setAccount error" + text + "   reason " + reason.name());
        // Runs before routing, so the call is reset on every failure path, whichever receiver gets
        // the message.
        manager.resetCall();
        // numbers starting with "95720" or "0" are reported together with the dialed number
        if (TextUtils.isEmpty(number) || number == null || !number.startsWith("95720") && !number.startsWith("0")) {
            if (reason.value() == 119) {
                // Only the number is passed here; the formatted failure text is not.
                manager.timeoutCallLogQueue.onCallNumberError(number);
            } else {
                manager.toastUtil.onCallEnd(text, reason.value());
            }
        } else {
            manager.apiCallLogQueue.onCallFailWithNumber(text, number);
        }
    }

    @Override
    public void acceptSuccess() {
    }

    @Override
    public void acceptFail(SVSDK_ERR_DEF reason) {
    }

    @Override
    public void hangupSuccess() {
        manager.dtmfResultHandlerQueue.onHangupSuccess();
        Log.d("voip", "hangupSuccess");
    }

    @Override
    public void hangupFail(SVSDK_ERR_DEF reason) {
        // Only the mapped error description is handed on, not the raw SDK reason.
        manager.hangupCallbackQueue.onHangupFail(manager.errorMessages.getString(ErrorMessages.getMessageRes(reason)));
    }

    @Override
    public void notifyPeerAccept() {
        ((Vibrator) manager.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }

    @Override
    public void notifyCallRelease() {
        // Every release is reported with the same fixed message and code 0, whatever ended the
        // call.
        manager.stateCallbackHandler.onCallEnd("电话挂断", 0);
    }

    @Override
    public void sendDtmfSuccess() {
        // Keeps the base handler's behaviour before adding the log line; sendDtmfFail does the
        // same.
        super.sendDtmfSuccess();
        Log.e("LingDuManager", "sendDtmfSuccess is called");
    }

    @Override
    public void sendDtmfFail(SVSDK_ERR_DEF err) {
        super.sendDtmfFail(err);
        Log.e("LingDuManager", "sendDtmfFail is called");
    }

    @Override
    public void warning(String type) {
        ((Vibrator) manager.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
        // Any warning type not listed here still vibrates but produces no status message.
        switch (type) {
            case "NetUnavailable":
                manager.toastUtil.onStatusChanged(-1, "当前网络不可用！");
                break;
            case "CityNotFind":
                manager.toastUtil.onStatusChanged(-6, "城市信息错误，请检查！");
                break;
            case "TelNumNotMatchCity":
                manager.toastUtil.onStatusChanged(-7, "固定号码区号和城市不匹配，请检查号码！");
                break;
        }
    }

    @Override
    public void notifyCallStateChanged(CALL_STATE state, CALL_STATE otherState) {
        // Switches on otherState; the first argument is ignored. Only CALLING (-100) and TALKING
        // (-101) produce a status; other states are dropped.
        switch (otherState) {
            case CALLING:
                manager.toastUtil.onStatusChanged(-100, manager.context.getString(R.string.calling));
                break;
            case TALKING:
                manager.toastUtil.onStatusChanged(-101, manager.context.getString(R.string.talking));
                break;
        }
    }

}
