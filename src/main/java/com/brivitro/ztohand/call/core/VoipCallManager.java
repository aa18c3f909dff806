/*
 * Wraps the SessionManager VoIP SDK behind VoipService. init sets up the SDK session for the
 * online user and binds SSO credentials. verifyAccount checks the account and writes the returned
 * token and serial into the caller's VoipCallInfo; makeCall then places the call from that same
 * info and forwards the SDK callbacks to a VoipCallListener. buildCallBean turns a VoipCallInfo
 * into the SDK's VoipCallBean for both steps. Every failure is logged, counted with UMLogEvent and
 * recorded through reportEvent; only verifyAccount and makeCall also report it to a listener.
 */
package com.brivitro.ztohand.call.core;

import android.content.Context;
import android.text.TextUtils;

import com.evrovel.device.tool.GsonUtils;
import com.brivitro.base.app.Log;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.framework.voip.SessionManager;
import com.brivitro.framework.voip.VoipCallBean;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.call.auth.VoipTokenInterceptor;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.config.ClientConfig;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.net.SsoSessionManager;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VoipCallManager implements VoipService {

    public static final String TAG = "=====VOIP-LIND_DU=====";

    /**
     * Last call state reported by makeCall's callbacks and read by isCalling: makeCall resets it
     * to -100, the state callback writes -100 or -101, and onCallEnd writes 0; login or hang-up
     * failures leave it unchanged.
     */
    private int callState;


    @Override
    public void init(Context context) {
        // userInfo is used inside the try below, so a missing online user fails there and is
        // caught and reported as ERROR_INIT rather than thrown.
        User userInfo = ManagerContainer.get(UserManager.class).getOnLineUser();
        // The switch only chooses the SessionManager.init overload; when it is on, a
        // VoipTokenInterceptor is passed in.
        boolean refreshVoipToken = SwitchConfig.getInstance().getSwitch("voip_refreshToken_client_switch");
        try {
            if (refreshVoipToken){
                SessionManager.getInstance().init(null,new VoipTokenInterceptor(), context,"",userInfo.getEmpCode(), userInfo.getCity(), true);
            }else {
                SessionManager.getInstance().init(context,userInfo.getEmpCode(), userInfo.getCity(), true);
            }
        } catch (Exception e) {
            Log.e(TAG, "initVoip（）Exception : " + e.toString());
            UMLogEvent.onEvent("voip_init_exception", e.toString());
            reportEvent("",VoipErrorCodes.ERROR_INIT, e.toString(), "catch---initZZT", null);
        }

        // Runs even when init failed, because the catch does not return, so any current SSO token
        // is still handed to the SDK.
        SsoInfoEntity ssoInfo = SsoSessionManager.getInstance().getSsoInfo();
        if (ssoInfo != null) {
            bindAccount(ssoInfo.getAccess_token(), ssoInfo.getOpenid());
        }
    }

    /**
     * Exceptions from updateSso are reported with ERROR_BIND_ACCOUNT and swallowed, so callers get
     * no signal that binding failed.
     */
    @Override
    public void bindAccount(String access_token, String openId) {
        try {
            SessionManager.getInstance().updateSso(access_token, openId);
        } catch (Exception e) {
            Log.e(TAG, "bindAccount（）Exception : " + e.toString());
            UMLogEvent.onEvent("voip_bind_token_exception", e.toString());
            reportEvent("", VoipErrorCodes.ERROR_BIND_ACCOUNT, e.toString(), "catch---updateSSO", null);
        }
    }

    /**
     * The SSO token is rebound before each verification so the SDK checks the current one. If
     * baseView is null or its activity is finishing, no SDK call is made and verifyCallback is
     * never called.
     */
    @Override
    public void verifyAccount(IBaseView baseView, VoipCallInfo mInfo, VoipResultListener verifyCallback) {
        try {
            SsoInfoEntity ssoInfo = SsoSessionManager.getInstance().getSsoInfo();
            if (ssoInfo != null){
                bindAccount(ssoInfo.getAccess_token(), ssoInfo.getOpenid());
            }
            if (baseView != null && !Util.isActivityFinish(baseView.obtainActivity())) {
                // The progress shown here is dismissed in each SDK callback and in the catch, so
                // every path that reached the SDK hides it again.
                baseView.showProgress("正在呼叫，请稍等...");

                Log.d(TAG, "开始验证账户...");
                UMLogEvent.onEvent("voip_verify_count");
                SessionManager.getInstance().verifyAccount(baseView.obtainActivity(), buildCallBean(mInfo), new SessionManager.VerifyCallback() {
                    @Override
                    public void onSuccess(VoipCallBean callBean) {
                        baseView.dismiss();
                        UMLogEvent.onEvent("voip_verify_enable");
                        // Token and serial go into the caller's own mInfo, so a later makeCall
                        // with the same object sends them through buildCallBean.
                        mInfo.setToken(callBean.getToken());
                        mInfo.setSn(callBean.getSN());
                        Log.d(TAG, "onEnableUse:" + mInfo.toString());
                        verifyCallback.onSuccess(mInfo);
                    }

                    @Override
                    public void onNoBalance(String result) {
                        UMLogEvent.onEvent("voip_verify_no_balance", result);
                        baseView.dismiss();
                        Log.d(TAG, "onNoBalance:" +result);
                        verifyCallback.onFailure(VoipErrorCodes.ERROR_NO_BALANCE, result);
                        reportEvent("", VoipErrorCodes.ERROR_NO_BALANCE, result, "verifyBalance---onNoBalance", mInfo);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UMLogEvent.onEvent("voip_verify_fail", "Error code = " + code + ";msg = " + msg);
                        baseView.dismiss();
                        Log.d(TAG, "onError:" + "code = " + code + "" + msg);
                        // SDK error codes go through notifyError, which always calls onFailure
                        // exactly once with the unchanged code.
                        notifyError(verifyCallback, code);
                        reportEvent("", code, msg, "verifyBalance---onError", mInfo);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "verifyAccount（）Exception : " + e.toString());
            UMLogEvent.onEvent("voip_verify_exception", "Exception msg = " + e.toString());
            baseView.dismiss();
            notifyError(verifyCallback, VoipErrorCodes.ERROR_VERIFY_EXCEPTION);
            reportEvent("", VoipErrorCodes.ERROR_VERIFY_EXCEPTION, e.toString(), "verifyBalance--catch", mInfo);
        }
    }

    /**
     * Builds the record map: code as a string, msg or "no message", position or "no methodName",
     * data only when non-null, plus the employee code when a user is online.
     */
    private void reportEvent(String event, int code, String msg, String position, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", String.valueOf(code));
        map.put("msg", TextUtils.isEmpty(msg) ? "no message" : msg);
        if (data != null) {
            map.put("data", data);
        }
        map.put("position", TextUtils.isEmpty(position) ? "no methodName" : position);
        User onLineUser = ManagerContainer.get(UserManager.class).getOnLineUser();
        if (onLineUser != null)
            map.put("", onLineUser.getEmpCode());
        com.telrovik.RecordLogger.record(event, map);
    }

    /**
     * Each branch passes the original code to onFailure; the switch only changes the arguments
     * given to String.format.
     */
    private void notifyError(VoipResultListener verifyCallback, int code) {
        switch (code) {
            case -8:
                verifyCallback.onFailure(code, String.format("", "系统权限被禁用，请开启再试",code));
                break;

            case -2:
                verifyCallback.onFailure(code, String.format("", "",code));
                break;

            default:
                verifyCallback.onFailure(code, String.format("", "",code));
                break;
        }
    }

    /**
     * Every branch calls onCallEnded, so login failure, hang-up failure, native-call fallback,
     * carrier error and exceptions all reach the listener as an ended call carrying their code.
     * ERROR_NATIVE_CALL and ERROR_CARRIER pass the SDK's text through unchanged.
     */
    private void notifyCallState(VoipCallListener listener, int code, String result) {
        switch (code) {
            case 0:
                listener.onCallEnded(code, "");
                break;

            case 224:
                listener.onCallEnded(code, String.format("", "系统权限被禁用，请开启再试",code));
                break;

            case VoipErrorCodes.ERROR_NATIVE_CALL:
            case VoipErrorCodes.ERROR_CARRIER:
                listener.onCallEnded(code, result);
                break;

            default:
                listener.onCallEnded(code, String.format("", "", code));
                break;
        }
    }

    @Override
    public void makeCall(VoipCallInfo mInfo, VoipCallListener listener) {
        try {
            // Resetting to -100 before dialing makes isCalling false for a new call until the SDK
            // reports -101.
            callState = -100;
            // onCallStart fires before the SDK is called, so the listener gets it even if makeCall
            // throws below.
            listener.onCallStart();
            UMLogEvent.onEvent("voip_call_count");
            SessionManager.getInstance().makeCall(buildCallBean(mInfo), new SessionManager.CallCallback() {
                @Override
                public void onLoginSuccess() {
                    Log.d(TAG, "onLoginSuccess");
                }

                @Override
                public void onLoginFail(String result) {
                    Log.d(TAG, "call onLoginFail result = " + result);
                    UMLogEvent.onEvent("voip_call_login_fail", "login fail " + result);
                    notifyCallState(listener, VoipErrorCodes.ERROR_LOGIN_FAILED, result);
                    reportEvent("", VoipErrorCodes.ERROR_LOGIN_FAILED, result, "makeCall--onLoginFail", mInfo);
                }

                @Override
                public void onCallSuccess() {
                    Log.d(TAG, "call onCallSuccess ");
                    com.telrovik.RecordLogger.record("", "" + JsonUtil.toJson(mInfo));
                }

                @Override
                public void onCallEnd(String result, int code) {
                    Log.d(TAG, "call onCallEnd result = " + result + "\t code = " + code);
                    // Any end, normal or not, clears the state so isCalling returns false.
                    callState = 0;
                    // Only non-zero end codes are recorded as errors; for example an end with code
                    // 224 is reported with 224 and then reaches notifyCallState's 224 branch,
                    // while code 0 is counted as a normal end.
                    if (code != 0) {
                        UMLogEvent.onEvent("voip_call_end_exception", "call end code = " + code + ";msg = " + result);
                        reportEvent("", code, result, "makeCall--onCallEnd", mInfo);
                    } else {
                        UMLogEvent.onEvent("voip_call_end_normal");
                    }
                    notifyCallState(listener, code, result);
                }

                @Override
                public void onHandUpSuccess() {
                    Log.d(TAG, "call onHandUpSuccess ");
                }

                @Override
                public void onHandUpFail(String result) {
                    Log.d(TAG, "call onHandUpFail result = " + result);
                    UMLogEvent.onEvent("voip_hangup_fail", result);
                    notifyCallState(listener, VoipErrorCodes.ERROR_HANGUP_FAILED, result);
                    reportEvent("", VoipErrorCodes.ERROR_HANGUP_FAILED, result, "makeCall--onHandUpFail", mInfo);
                }

                @Override
                public void onCallStateChanged(int code, String result) {
                    Log.d(TAG, "call notifyCallStateChanged code = " + code + "\tresult = " + result);
                    // Only -100 and -101 update callState and reach the listener; -101 (marked as
                    // in call) triggers onCallConnected and makes isCalling true, and any other
                    // code is only counted.
                    if (code == -100) {
                        callState = code;
                        listener.onCallStateChanged(code, result);
                    } else if (code == -101) {//通话
                        callState = code;
                        listener.onCallConnected(code, result);
                    } else {
                        UMLogEvent.onEvent("voip_call_error_state", "code = " + code + "-value" + result);
                    }
                }

                @Override
                public void onNativeCall(String result1, String result2) {
                    UMLogEvent.onEvent("voip_call_native", "value1 = " + result1 + "-value2" + result2);
                    Log.d(TAG, "call makeNativeCall result = " + result1 + "\tresult2 = " + result2);
                    // The fallback to a native call ends the call for the listener with
                    // ERROR_NATIVE_CALL and result2 as its message; result1 is only logged and
                    // counted.
                    notifyCallState(listener, VoipErrorCodes.ERROR_NATIVE_CALL, result2);
                }

                @Override
                public void onSpeakerChanged(int code) {
                    Log.d(TAG, "call notifySpeakerChanged code = " + code);
                    listener.onSpeakerChanged(code);
                }

                @Override
                public void onNewIncomingArrived() {
                    UMLogEvent.onEvent("voip_call_new_incoming_arrived");
                    Log.d(TAG, "onNewIncomingArrived");
                }

                @Override
                public void onCarrierError(String callNumber) {
                    UMLogEvent.onEvent("voip_call_119", "call number" + callNumber);
                    Log.d(TAG, "call onCarrierError call number = " + callNumber);
                    // The called number, not an error text, becomes the message of the
                    // ERROR_CARRIER end.
                    notifyCallState(listener, VoipErrorCodes.ERROR_CARRIER, callNumber);
                }
            });
        } catch (Exception e) {
            // By this point the listener already has onCallStart, so it now gets onCallEnded with
            // ERROR_MAKE_CALL_EXCEPTION while callState stays -100.
            UMLogEvent.onEvent("voip_call_exception", "Exception msg = " + e.toString());
            reportEvent("", VoipErrorCodes.ERROR_MAKE_CALL_EXCEPTION, e.toString(), "makeCall--catch", mInfo);
            Log.e(TAG, "call（）Exception : " + e.toString());
            notifyCallState(listener, VoipErrorCodes.ERROR_MAKE_CALL_EXCEPTION, "");
        }
    }

    /**
     * Forwards the instruction to the active SDK session; on failure the instruction itself is
     * recorded as data with ERROR_INPUT_INSTRUCTION.
     */
    @Override
    public void inputInstruction(String instruction) {
        try {
            Log.d(TAG, "inputInstruction（） instruction = " + instruction);
            SessionManager.getInstance().inputInstruction(instruction);
            com.telrovik.RecordLogger.record("", instruction + "");
        } catch (Exception e) {
            Log.e(TAG, "setDtmfNo（）Exception : " + e.toString());
            UMLogEvent.onEvent("voip_input_instruction_exception", e.toString());
            reportEvent("", VoipErrorCodes.ERROR_INPUT_INSTRUCTION, e.toString(), "", instruction);
        }
    }

    @Override
    public boolean isCalling() {
        // True only between a -101 state callback and the next onCallEnd or makeCall.
        return callState == -101;
    }

    /**
     * Does not touch callState; it is cleared only when the SDK reports onCallEnd.
     */
    @Override
    public void endCall() {
        try {
            Log.d(TAG, "");
            SessionManager.getInstance().endCall();
            com.telrovik.RecordLogger.record("", "");
        } catch (Exception e) {
            Log.e(TAG, "endCall（）Exception : " + e.toString());
            UMLogEvent.onEvent("voip_end_call_exception", e.toString());
            reportEvent("", VoipErrorCodes.ERROR_END_CALL, e.toString(), "catch---endCall", null);
        }
    }

    @Override
    public void setSpeakerOut(boolean isOpen) {
        try {
            Log.d(TAG, "controlSpeakerOut（） openTag = " + isOpen);
            SessionManager.getInstance().setSpeakerOut(isOpen);
            com.telrovik.RecordLogger.record("", isOpen + "");
        } catch (Exception e) {
            Log.e(TAG, "controlSpeakerOut（）Exception : " + e.toString());
            UMLogEvent.onEvent("voip_speaker_out_exception", e.toString());
            // The requested speaker flag is recorded as data so a failed switch shows which
            // direction was asked for.
            reportEvent("", VoipErrorCodes.ERROR_SPEAKER_OUT, e.toString(), "catch---setSpeakerOut", isOpen);
        }
    }

    /**
     * A null info yields an empty bean; otherwise the code list is copied only when non-empty, and
     * an empty caller number falls back to CallNumberFormatter.getDefaultCallerNum.
     */
    private VoipCallBean buildCallBean(VoipCallInfo info) {
        VoipCallBean callBean = new VoipCallBean();
        if (info != null) {

            List<String> callHeadList = info.getCodeList();
            if (!CollectionUtil.isEmpty(callHeadList)) {
                callBean.setCodeList(callHeadList.toArray(new String[]{}));
            }

            if (TextUtils.isEmpty(info.getCallerNum())) {
                callBean.setCallerNum(CallNumberFormatter.getDefaultCallerNum());
            } else {
                callBean.setCallerNum(info.getCallerNum());

            }
            //处理优先级
            if (info.isVip()) {
                // VIP takes precedence: an order that is both VIP and an air order gets "1", not
                // "2".
                callBean.setExpressType("1");
            } else if (info.isAirOrder()) {
                callBean.setExpressType("2");
            } else {
                callBean.setExpressType("");
            }

            // Air orders always escape; other orders escape only when one of their value-added
            // service types is listed in the remote escape config.
            boolean needEscape = info.isAirOrder();
            //需判断增值服务
            if (!needEscape) {
                if (CollectionUtil.notEmpty(info.getVasList())) {
                    String voip_escape_strategy_config = ClientConfig.getInstance().getString("voip_escape_strategy_client_config");
                    Log.d(TAG, voip_escape_strategy_config);
                    // A null parse result or an empty vas list leaves needEscape false; for
                    // example a vas list of [3, 5] and an order with a service of type 5 sets it
                    // true, and the loop stops at the first match.
                    VoipEscapeBean voipEscapeBean = JsonUtil.fromJson(voip_escape_strategy_config, VoipEscapeBean.class);
                    if (voipEscapeBean != null && CollectionUtil.notEmpty(voipEscapeBean.getVas())) {
                        Log.d(TAG, voipEscapeBean.toString());
                        for (ValueAddedInfo valueAddedInfo : info.getVasList()) {
                            if (voipEscapeBean.getVas().contains(valueAddedInfo.getType())) {
                                needEscape = true;
                                break;
                            }
                        }
                    }
                }
            }
            Log.d(TAG, "needEscape = " + needEscape);
            callBean.setEscape(needEscape);

            //被叫号码
            callBean.setCalledNum(info.getCalledNum());
            //城市
            callBean.setCalledCity(info.getCalledCity());
            callBean.setCallType(1);
            // Token and serial are the values verifyAccount stored on success; without that step
            // they are whatever the info already held.
            callBean.setToken(info.getToken());
            callBean.setSn(info.getSn());

            // The called name is used both as a search key and as the receivName entry of the JSON
            // extData.
            callBean.addSearchKey(info.getCalledName());
            Map<String, String> data = new HashMap<>();
            data.put("receivName", info.getCalledName());
            callBean.setExtData(GsonUtils.toJson(data));

        }
        return callBean;
    }
}
