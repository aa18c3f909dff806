package com.brivitro.framework.voip.lingdu;

import android.content.Context;

import com.dortanex.core.DortaNex;
import com.dortanex.core.SVSDK_ERR_DEF;

/**
 * 网络通话线路（DortaNex SDK）：初始化 SDK，先登录呼叫服务器再呼出，挂断、二次拨号、扬声器。
 * SDK 的事件经 {@link VoipEventListener} 回到这里，再交给本次通话的事件接收方（{@link CallEvents}）。
 */
public class VoipManager {

    /**
     * 一次通话的事件
     */
    public interface CallEvents {
        void onLoginSuccess();

        void onLoginFail(String result);

        void onStatusChanged(int code, String status);

        void onSpeakerChanged(int mode);

        void onCallSuccess();

        /** 运营商线路错误（号码按运营商规则不能呼叫） */
        void onCallNumberError(String number);

        /** 呼叫失败，该号码改用本机拨打 */
        void onCallFailWithNumber(String text, String number);

        void onCallEnd(String text, int code);

        void onHangupSuccess();

        void onHangupFail(String result);
    }

    final Context context;
    final ErrorMessages errorMessages;

    /*
     * 本次通话的事件接收方：登录、状态与结束提示（toastUtil）、扬声器（callLogQueue）、呼出成功（rtLogQueue）、
     * 运营商错误（timeoutCallLogQueue）、转本机拨打（apiCallLogQueue）、挂断成功（dtmfResultHandlerQueue）、
     * 挂断失败（hangupCallbackQueue）、挂断后的结束（stateCallbackHandler）。同一个对象。
     */
    CallEvents toastUtil;
    CallEvents callLogQueue;
    CallEvents rtLogQueue;
    CallEvents timeoutCallLogQueue;
    CallEvents apiCallLogQueue;
    CallEvents dtmfResultHandlerQueue;
    CallEvents hangupCallbackQueue;
    CallEvents stateCallbackHandler;

    /**
     * 登录成功后要做的事（呼出）；一次登录成功只执行一次
     */
    Runnable loginCallback;

    private boolean loggedIn;
    private String account;
    private boolean calling;

    public VoipManager(Context context) {
        this.context = context.getApplicationContext();
        this.errorMessages = new ErrorMessages(this.context);
        setCallEvents(EMPTY);
    }

    /**
     * 初始化 SDK（设备标识、手机号归属城市用于补区号）并注册事件监听
     */
    public SVSDK_ERR_DEF init(String deviceId, String cityName) {
        SVSDK_ERR_DEF result = DortaNex.getInstance().initSDK(context, deviceId, cityName);
        DortaNex.getInstance().registerEventHandler(new VoipEventListener(this));
        return result;
    }

    private void setCallEvents(CallEvents events) {
        toastUtil = events;
        callLogQueue = events;
        rtLogQueue = events;
        timeoutCallLogQueue = events;
        apiCallLogQueue = events;
        dtmfResultHandlerQueue = events;
        hangupCallbackQueue = events;
        stateCallbackHandler = events;
    }

    /**
     * 呼出：以 account/password 登录（已用该账号登录时直接呼出），再拨 number
     */
    public void makeCall(String account, String password, final String number, final String displayName,
                         final String callTag, final String callData, CallEvents events) {
        setCallEvents(events == null ? EMPTY : events);
        calling = true;
        Runnable dial = () -> DortaNex.getInstance().call(number, false, "", "", displayName, callTag, callData, "");
        if (loggedIn && account != null && account.equals(this.account)) {
            dial.run();
            return;
        }
        this.account = account;
        loginCallback = dial;
        DortaNex.getInstance().login(account, password);
    }

    void login(boolean success) {
        loggedIn = success;
    }

    void callLoginCallback() {
        if (loginCallback != null) {
            loginCallback.run();
        }
    }

    void resetCall() {
        calling = false;
    }

    public boolean isCalling() {
        return calling;
    }

    public void hangup() {
        DortaNex.getInstance().hangup();
    }

    public void sendDtmf(String dtmf) {
        DortaNex.getInstance().sendDtmf(dtmf);
    }

    public void setSpeakerOut(boolean speakerOut) {
        DortaNex.getInstance().setSpeakerOut(speakerOut);
    }

    /**
     * 通话结束后不再有事件接收方
     */
    public void release() {
        calling = false;
        setCallEvents(EMPTY);
    }

    private static final CallEvents EMPTY = new CallEvents() {
        @Override
        public void onLoginSuccess() {
        }

        @Override
        public void onLoginFail(String result) {
        }

        @Override
        public void onStatusChanged(int code, String status) {
        }

        @Override
        public void onSpeakerChanged(int mode) {
        }

        @Override
        public void onCallSuccess() {
        }

        @Override
        public void onCallNumberError(String number) {
        }

        @Override
        public void onCallFailWithNumber(String text, String number) {
        }

        @Override
        public void onCallEnd(String text, int code) {
        }

        @Override
        public void onHangupSuccess() {
        }

        @Override
        public void onHangupFail(String result) {
        }
    };
}
