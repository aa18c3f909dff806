package com.brivitro.voip.calling;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.framework.voip.SessionManager;
import com.brivitro.framework.voip.VoipCallBean;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.voip.R;
import com.brivitro.voip.VoipBusObject;
import com.brivitro.voip.VoipCallState;
import com.brivitro.voip.bean.VasInfo;
import com.brivitro.voip.bean.VoipCallInfo;
import com.brivitro.voip.core.VoipCallRecordManager;
import com.brivitro.voip.core.VoipEscapeBean;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络通话：向网关申请本次通话（余额、令牌），登录呼叫服务器后呼出，把呼叫中、通话中、结束反映到通话页；
 * 挂断、免提、分机号，没接通时重拨或发短信；每次通话结束记一条通话记录。
 */
public class VoipCallPresenter extends NewBasePresenter<VoipCallView> {

    private static final String TAG = "VoipCall";

    /** 呼叫中、通话中（SessionManager.CallCallback.onCallStateChanged 的 code） */
    private static final int CODE_CALLING = -100;
    private static final int CODE_TALKING = -101;
    /** 对方忙、无人接听、拒接：可以重拨或改发短信 */
    private static final int[] CODES_NOT_ANSWERED = {110, 111, 112};

    private VoipCallInfo callInfo = new VoipCallInfo();
    private boolean speakerOut;
    private boolean callOver;
    private long startTime;
    private String caller;

    public VoipCallPresenter(VoipCallView view) {
        super(view);
    }

    /**
     * 读入要拨打的人（EXTRA_VOIP_DATA）
     */
    public void init(Bundle extras) {
        if (extras != null) {
            Serializable data = extras.getSerializable("EXTRA_VOIP_DATA");
            if (data instanceof VoipCallInfo) {
                callInfo = (VoipCallInfo) data;
            }
        }
        mView.showCallInfo(callInfo);
        mView.setPhoneNumber(callInfo.getCalledNum());
    }

    /**
     * 申请本次通话，成功后呼出
     */
    public void start() {
        if (mView == null) {
            return;
        }
        callOver = false;
        mView.hideShade();
        mView.showCallingStatusRes(R.string.zvoip_setup_call);
        VoipCallState.getInstance().setStatus(mView.obtainContext(), VoipCallState.STATUS_DIALING);
        UMLogEvent.onEvent("voip_verify_count");
        VoipBusObject.initVoip(mView.obtainContext());
        final VoipCallBean callBean = buildCallBean(callInfo);
        SessionManager.getInstance().verifyAccount(mView.obtainActivity(), callBean, new SessionManager.VerifyCallback() {
            @Override
            public void onSuccess(VoipCallBean bean) {
                if (mView == null) {
                    return;
                }
                callInfo.setToken(bean.getToken());
                callInfo.setSn(bean.getSN());
                mView.setSessionId(bean.getSN());
                makeCall(bean);
            }

            @Override
            public void onNoBalance(String result) {
                finishCall(SessionManager.CODE_NO_BALANCE);
                if (mView != null) {
                    mView.showCallFailedDialog(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                finishCall(code);
                if (mView != null) {
                    mView.showShadeWithStatus(msg);
                    mView.finishDelayed(800);
                }
            }
        });
    }

    private void makeCall(VoipCallBean bean) {
        startTime = System.currentTimeMillis();
        SessionManager.getInstance().makeCall(bean, new SessionManager.CallCallback() {
            @Override
            public void onLoginSuccess() {
                Log.d(TAG, "login success");
            }

            @Override
            public void onLoginFail(String result) {
                finishCall(-1);
                if (mView != null) {
                    mView.showShadeWithStatus(result);
                    mView.finishDelayed(800);
                }
            }

            @Override
            public void onCallSuccess() {
                Log.d(TAG, "call placed: " + callInfo);
            }

            @Override
            public void onCallStateChanged(int code, String result) {
                if (mView == null) {
                    return;
                }
                if (code == CODE_CALLING) {
                    mView.showCallingStatus(result);
                } else if (code == CODE_TALKING) {
                    mView.showCallingStatus(result);
                    VoipCallState.getInstance().setStatus(mView.obtainContext(), VoipCallState.STATUS_TALKING);
                } else {
                    mView.toast(result);
                }
            }

            @Override
            public void onCallEnd(String result, int code) {
                finishCall(code);
                if (mView == null) {
                    return;
                }
                if (code == 0) {
                    mView.showCallOver();
                    mView.finishDelayed(800);
                } else if (notAnswered(code) && !callInfo.isVip() && !callInfo.isAirOrder()) {
                    mView.showCallingStatus(result);
                    mView.showCallAgainDialog(result);
                } else {
                    mView.showShadeWithStatus(result);
                    mView.finishDelayed(800);
                }
            }

            @Override
            public void onHandUpSuccess() {
                Log.d(TAG, "hang up success");
            }

            @Override
            public void onHandUpFail(String result) {
                if (mView != null) {
                    mView.toast(result);
                }
            }

            @Override
            public void onNativeCall(String result1, String result2) {
                finishCall(-1);
                if (mView != null) {
                    mView.showPoorLineDialog(result2);
                }
            }

            @Override
            public void onSpeakerChanged(int code) {
                // 1 听筒，2 免提，3 有线耳机，4 蓝牙：只有免提时扬声器按钮是选中的
                speakerOut = code == 2;
                if (mView != null && !speakerOut) {
                    mView.resetUserAudio();
                }
            }

            @Override
            public void onCarrierError(String callNumber) {
                finishCall(-1);
                if (mView != null) {
                    mView.showPoorNetworkDialog(callNumber);
                }
            }
        });
    }

    private static boolean notAnswered(int code) {
        for (int c : CODES_NOT_ANSWERED) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通话结束（一次）：状态回到空闲，记通话记录
     */
    private void finishCall(int code) {
        if (callOver) {
            return;
        }
        callOver = true;
        if (mView != null) {
            VoipCallState.getInstance().setStatus(mView.obtainContext(), VoipCallState.STATUS_IDLE);
            if (startTime > 0) {
                VoipCallRecordManager.getInstance(mView.obtainContext()).insertAndClear(new VoipCallRecordBean(null,
                        caller, callInfo.getCalledNum(), startTime, System.currentTimeMillis(), code, 0));
            }
        }
        startTime = 0;
    }

    /**
     * 挂断；已经结束且选择发短信时打开短信模板
     */
    public void hangUp() {
        if (callOver) {
            if (mView != null && !TextUtils.isEmpty(callInfo.getCalledNum())) {
                mView.openMessageTemplate(callInfo.getCalledNum());
            }
            return;
        }
        stopVoipCall();
    }

    /**
     * 结束网络通话（改用手机拨打时）
     */
    public void stopVoipCall() {
        if (SessionManager.getInstance().isCalling()) {
            SessionManager.getInstance().endCall();
        }
        finishCall(0);
    }

    public void switchAudio() {
        speakerOut = !speakerOut;
        SessionManager.getInstance().setSpeakerOut(speakerOut);
    }

    public void sendDtmf(String content) {
        if (VoipCallState.status == VoipCallState.STATUS_TALKING) {
            SessionManager.getInstance().inputInstruction(content);
        }
    }

    public void callAgain() {
        start();
    }

    public void unboundFromView() {
        unboundView();
    }

    /**
     * 网关要的通话内容：主叫（没有指定时为当前员工的手机号）、被叫、城市、单号，会员件/空运件的类型，
     * 空运件与配置里要转义的增值服务（voip_escape_strategy_client_config）要转义
     */
    private VoipCallBean buildCallBean(VoipCallInfo info) {
        VoipCallBean callBean = new VoipCallBean();
        if (!CollectionUtil.isEmpty(info.getCodeList())) {
            callBean.setCodeList(info.getCodeList().toArray(new String[0]));
        }
        if (TextUtils.isEmpty(info.getCallerNum())) {
            User user = ManagerContainer.get(UserManager.class).getOnLineUser();
            caller = user == null ? "" : user.getMobile();
        } else {
            caller = info.getCallerNum();
        }
        callBean.setCallerNum(caller);
        if (info.isVip()) {
            callBean.setExpressType("1");
        } else if (info.isAirOrder()) {
            callBean.setExpressType("2");
        } else {
            callBean.setExpressType("");
        }
        boolean needEscape = info.isAirOrder();
        if (!needEscape && !CollectionUtil.isEmpty(info.getVasList())) {
            VoipEscapeBean escape = JsonUtil.fromJson(ConfigUtil.getConfigData("voip_escape_strategy_client_config"), VoipEscapeBean.class);
            if (escape != null && !CollectionUtil.isEmpty(escape.getVas())) {
                for (VasInfo vas : info.getVasList()) {
                    if (escape.getVas().contains(vas.getType())) {
                        needEscape = true;
                        break;
                    }
                }
            }
        }
        callBean.setEscape(needEscape);
        callBean.setCalledNum(info.getCalledNum());
        callBean.setCalledCity(info.getCalledCity());
        callBean.setCallType(VoipCallBean.TYPE_SINGLE_CALL);
        callBean.setToken(info.getToken());
        callBean.setSn(info.getSn());
        callBean.addSearchKey(info.getCalledName());
        Map<String, String> data = new HashMap<>();
        data.put("receivName", info.getCalledName());
        callBean.setExtData(JsonUtil.toJson(data));
        return callBean;
    }
}
