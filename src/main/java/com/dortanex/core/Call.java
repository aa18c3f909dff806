package com.dortanex.core;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.log.CRLog;
import com.common.tool.AndroidTools;
import com.common.tool.NumberUtil;

import org.json.JSONException;
import org.json.JSONObject;

import SendCmd.CmdError;

/**
 * 通话：呼出、接听、挂断、二次拨号（DTMF）与声音通道（听筒、扬声器、有线/蓝牙耳机）。
 * 命令经 {@link CmdImpl} 发给呼叫服务器；服务器推来的对方接听、挂断、来电在这里变成通话状态与事件，
 * 事件在主线程上交给 SDK 的事件监听。一次只有一路通话。
 */
class Call implements CmdImpl.CmdListener {

    private static final String TAG = "Call";

    /** 声音通道：听筒、扬声器、有线耳机、蓝牙耳机（onSpeakerChanged 的值） */
    static final int AUDIO_HANDSET = 1;
    static final int AUDIO_SPEAKER = 2;
    static final int AUDIO_WIRED = 3;
    static final int AUDIO_BLUETOOTH = 4;

    private static Call mInstance;

    private final DortaNexEventHandler mCallback;
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CallInfo mCallInfo;
    /** 当前要求的扬声器状态（DortaNex.setSpeakerOut 先直接改它） */
    boolean mSpeakerOut;
    private boolean mWiredHeadset;
    private boolean mBluetoothHeadset;
    private boolean mEnableBTHeadset = true;
    private long mBluetoothConnectTime;

    private Call(DortaNexEventHandler callback, Context context) {
        mCallback = callback;
        mContext = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        context.registerReceiver(new HeadsetStateReceiver(this), filter);
        CmdImpl.getInstance().addListener(this);
    }

    static synchronized void createInstance(DortaNexEventHandler callback, Context context) {
        if (mInstance == null) {
            mInstance = new Call(callback, context);
        }
    }

    static synchronized Call getInstance() {
        return mInstance;
    }

    synchronized CallInfo getCallInfo() {
        return mCallInfo;
    }

    /**
     * 呼出：未登录、已有通话、号码不能呼叫时直接以 onCallFail 告知
     */
    void callout(String phoneOrIP, boolean inVideoCall, String inGroupID, String inGroupPassword,
                 String inDisplayName, String inCallTag, String inCallData, String inCallNonce) {
        final String number = phoneOrIP == null ? "" : phoneOrIP.trim();
        if (Login.getInstance() == null || !Login.getInstance().isLogin()) {
            fail(SVSDK_ERR_DEF.NOT_LOGIN, number);
            return;
        }
        if (TextUtils.isEmpty(number) || NumberUtil.isUnSupportNumber(number)) {
            fail(SVSDK_ERR_DEF.NUMBER_ERR, number);
            return;
        }
        final CallInfo info = new CallInfo();
        synchronized (this) {
            if (mCallInfo != null) {
                fail(SVSDK_ERR_DEF.CALL_EXIST, number);
                return;
            }
            info.peerNumber = number;
            info.displayName = inDisplayName == null ? "" : inDisplayName;
            info.videoCall = inVideoCall;
            info.callTag = inCallTag == null ? "" : inCallTag;
            info.callData = inCallData == null ? "" : inCallData;
            info.startTime = System.currentTimeMillis();
            mCallInfo = info;
        }
        JSONObject cmd = new JSONObject();
        try {
            cmd.put("cmd", "call");
            cmd.put("user", Login.getInstance().getUsername());
            cmd.put("number", number);
            cmd.put("video", inVideoCall);
            cmd.put("group", inGroupID == null ? "" : inGroupID);
            cmd.put("name", info.displayName);
            cmd.put("tag", info.callTag);
            cmd.put("data", info.callData);
            cmd.put("nonce", inCallNonce == null ? "" : inCallNonce);
        } catch (JSONException e) {
            CRLog.e(TAG, e);
        }
        CmdImpl.getInstance().sendCmd(cmd.toString(), new CmdImpl.CmdCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    info.callId = new JSONObject(response).optString("callId");
                } catch (JSONException e) {
                    info.callId = response;
                }
                if (getCallInfo() != info) {
                    // 呼叫在服务器应答前已在本地结束：让服务器也挂断
                    sendCallCmd("hangup", info, null, new CmdImpl.CmdCallback() {
                        @Override
                        public void onResponse(String response) {
                        }

                        @Override
                        public void onException(Exception e) {
                            CRLog.w(TAG, "hangup of ended call failed:" + e);
                        }
                    });
                    return;
                }
                CRLog.i(TAG, "callout success " + info);
                changeState(info, CALL_STATE.CALLING);
                mMainHandler.post(() -> mCallback.onCallSuccess(info));
            }

            @Override
            public void onException(Exception e) {
                clear(info);
                fail(e instanceof CmdError ? SVSDK_ERR_DEF.valueOf(((CmdError) e).code) : SVSDK_ERR_DEF.NET_ERR, number);
            }
        });
    }

    private void fail(final SVSDK_ERR_DEF err, final String number) {
        CRLog.w(TAG, "call fail:" + err + " number:" + number);
        mMainHandler.post(() -> mCallback.onCallFail(err, number));
    }

    /**
     * 接听来电
     */
    void acceptCall() {
        final CallInfo info = getCallInfo();
        if (info == null || info.callOut || info.state != CALL_STATE.RINGING) {
            mMainHandler.post(() -> mCallback.onAcceptFail(SVSDK_ERR_DEF.NO_CALL));
            return;
        }
        sendCallCmd("accept", info, null, new CmdImpl.CmdCallback() {
            @Override
            public void onResponse(String response) {
                changeState(info, CALL_STATE.TALKING);
                mMainHandler.post(mCallback::onAcceptSuccess);
            }

            @Override
            public void onException(Exception e) {
                mMainHandler.post(() -> mCallback.onAcceptFail(errorOf(e)));
            }
        });
    }

    /**
     * 挂断：成功后通话结束
     */
    void hangupCall() {
        final CallInfo info = getCallInfo();
        if (info == null) {
            mMainHandler.post(() -> mCallback.onHangupFail(SVSDK_ERR_DEF.NO_CALL));
            return;
        }
        if (TextUtils.isEmpty(info.callId)) {
            // 呼叫还没被服务器接受：在本地结束
            release(info, 0);
            mMainHandler.post(mCallback::onHangupSuccess);
            return;
        }
        sendCallCmd("hangup", info, null, new CmdImpl.CmdCallback() {
            @Override
            public void onResponse(String response) {
                mMainHandler.post(mCallback::onHangupSuccess);
                release(info, 0);
            }

            @Override
            public void onException(Exception e) {
                mMainHandler.post(() -> mCallback.onHangupFail(errorOf(e)));
            }
        });
    }

    /**
     * 通话中发送 DTMF（分机号等）
     */
    void sendDtmf(String dtmf) {
        final CallInfo info = getCallInfo();
        if (info == null || info.state != CALL_STATE.TALKING || TextUtils.isEmpty(dtmf)) {
            mMainHandler.post(() -> mCallback.onSendDtmfFail(SVSDK_ERR_DEF.NO_CALL));
            return;
        }
        sendCallCmd("dtmf", info, dtmf, new CmdImpl.CmdCallback() {
            @Override
            public void onResponse(String response) {
                mMainHandler.post(mCallback::onSendDtmfSuccess);
            }

            @Override
            public void onException(Exception e) {
                mMainHandler.post(() -> mCallback.onSendDtmfFail(errorOf(e)));
            }
        });
    }

    private void sendCallCmd(String name, CallInfo info, String dtmf, CmdImpl.CmdCallback callback) {
        JSONObject cmd = new JSONObject();
        try {
            cmd.put("cmd", name);
            cmd.put("callId", info.callId);
            if (dtmf != null) {
                cmd.put("dtmf", dtmf);
            }
        } catch (JSONException e) {
            CRLog.e(TAG, e);
        }
        CmdImpl.getInstance().sendCmd(cmd.toString(), callback);
    }

    private static SVSDK_ERR_DEF errorOf(Exception e) {
        return e instanceof CmdError ? SVSDK_ERR_DEF.valueOf(((CmdError) e).code) : SVSDK_ERR_DEF.NET_ERR;
    }

    /**
     * 服务器推来的通话命令：对方接听、通话结束、来电
     */
    @Override
    public void onCmd(JSONObject cmd) {
        String name = cmd.optString("cmd");
        String callId = cmd.optString("callId");
        final CallInfo info = getCallInfo();
        if ("callin".equals(name)) {
            CallInfo incoming = new CallInfo();
            incoming.callId = callId;
            incoming.callOut = false;
            incoming.peerNumber = cmd.optString("number");
            incoming.displayName = cmd.optString("name");
            incoming.startTime = System.currentTimeMillis();
            synchronized (this) {
                if (mCallInfo != null) {
                    return;
                }
                mCallInfo = incoming;
            }
            changeState(incoming, CALL_STATE.RINGING);
            mMainHandler.post(() -> mCallback.onCallin(incoming));
            return;
        }
        if (info == null || !TextUtils.equals(info.callId, callId)) {
            CRLog.w(TAG, "cmd of another call ignored:" + cmd);
            return;
        }
        if ("accept".equals(name)) {
            changeState(info, CALL_STATE.TALKING);
            mMainHandler.post(mCallback::onPeerAccept);
        } else if ("release".equals(name)) {
            int code = cmd.optInt("code");
            if (code != 0 && info.state == CALL_STATE.CALLING) {
                // 没有接通就结束：呼叫失败
                clear(info);
                writeLog(info, code);
                fail(SVSDK_ERR_DEF.valueOf(code), info.peerNumber);
            } else {
                release(info, code);
            }
        }
    }

    private void changeState(final CallInfo info, final CALL_STATE state) {
        final CALL_STATE before = info.state;
        info.state = state;
        if (state == CALL_STATE.TALKING) {
            info.talkTime = System.currentTimeMillis();
        }
        mMainHandler.post(() -> mCallback.onCallStateChanged(before, state));
    }

    /**
     * 通话结束（一路通话只结束一次）：状态回到空闲，记本地通话记录
     */
    private void release(CallInfo info, int code) {
        if (!clear(info)) {
            return;
        }
        changeState(info, CALL_STATE.IDLE);
        writeLog(info, code);
        mMainHandler.post(mCallback::onCallRelease);
    }

    private synchronized boolean clear(CallInfo info) {
        if (mCallInfo != info) {
            return false;
        }
        mCallInfo = null;
        return true;
    }

    private void writeLog(CallInfo info, int code) {
        LocalCallLog log = new LocalCallLog();
        log.number = info.peerNumber;
        log.displayName = info.displayName;
        log.callOut = info.callOut;
        log.startTime = info.startTime;
        log.duration = info.talkTime == 0 ? 0 : (System.currentTimeMillis() - info.talkTime) / 1000;
        log.endReason = code;
        LocalCallLogHelper helper = LocalCallLogHelper.getInstance();
        if (helper != null) {
            helper.add(log);
        }
    }

    boolean getSpeakerOut() {
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.isSpeakerphoneOn();
    }

    /**
     * 切换扬声器（插着耳机时声音走耳机）；reason 只用于日志
     */
    void setSpeakerOut(boolean outSpeaker, int reason) {
        mSpeakerOut = outSpeaker;
        int mode;
        if (mWiredHeadset) {
            mode = AUDIO_WIRED;
        } else if (mBluetoothHeadset && mEnableBTHeadset) {
            mode = AUDIO_BLUETOOTH;
        } else {
            mode = outSpeaker ? AUDIO_SPEAKER : AUDIO_HANDSET;
        }
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.setSpeakerphoneOn(mode == AUDIO_SPEAKER);
            audio.setBluetoothScoOn(mode == AUDIO_BLUETOOTH);
        }
        CRLog.d(TAG, "setSpeakerOut:" + outSpeaker + " reason:" + reason + " mode:" + mode);
        final int audioMode = mode;
        mMainHandler.post(() -> mCallback.onSpeakerChanged(audioMode));
    }

    void setEnableBTHeadset(boolean enable) {
        mEnableBTHeadset = enable;
        setSpeakerOut(mSpeakerOut, 3);
    }

    /**
     * 网络变化：没有网络时提醒
     */
    void onNetworkTypeChanged() {
        if (getCallInfo() != null && AndroidTools.getNetworkType(mContext) == AndroidTools.NETWORK_NONE) {
            mMainHandler.post(() -> mCallback.onWarning("NetUnavailable"));
        }
    }

    /**
     * 耳机插拔：wired 为有线耳机，bluetooth 为蓝牙耳机，声音通道随之重新选择
     */
    static void updateHeadset(Call call, boolean wired, boolean bluetooth) {
        call.mWiredHeadset = wired;
        call.mBluetoothHeadset = bluetooth;
        call.setSpeakerOut(call.mSpeakerOut, 1);
    }

    /**
     * 有线耳机事件原样带上的另一路（蓝牙耳机）的状态
     */
    static boolean getWiredHeadset(Call call) {
        return call.mBluetoothHeadset;
    }

    /**
     * 蓝牙耳机事件原样带上的另一路（有线耳机）的状态
     */
    static boolean getBluetoothHeadset(Call call) {
        return call.mWiredHeadset;
    }

    static void setBluetoothConnectTime(Call call, long time) {
        call.mBluetoothConnectTime = time;
    }
}
