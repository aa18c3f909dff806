package com.brivitro.framework.voip;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brivitro.framework.net.DataResponse;
import com.brivitro.framework.net.RetrofitBuilder;
import com.brivitro.framework.voip.lingdu.LingduCallBean;
import com.brivitro.framework.voip.lingdu.LingduCallResult;
import com.brivitro.framework.voip.lingdu.VoipManager;
import com.brivitro.framework.voip.network.AppConfig;
import com.brivitro.framework.voip.network.LingduApi;
import com.brivitro.framework.voip.network.Request;
import com.brivitro.framework.voip.transport.DeviceIdUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络电话会话：员工身份（工号、城市、登录令牌），通话前向网关申请本次通话（applyCallSilk：余额、令牌、线路），
 * 再经 {@link VoipManager} 登录呼叫服务器并呼出；通话中的挂断、分机号、扬声器。
 * 回调都在主线程上。
 */
public class SessionManager {

    private static final String TAG = "SessionManager";

    /** 网关：余额不足 */
    public static final int CODE_NO_BALANCE = 8701;
    /** 网关请求失败（没有应答） */
    public static final int CODE_NETWORK = -2;

    private static final SessionManager INSTANCE = new SessionManager();

    /**
     * 通话前的账户验证
     */
    public interface VerifyCallback {
        void onSuccess(VoipCallBean callBean);

        void onNoBalance(String result);

        void onError(int code, String msg);
    }

    /**
     * 一次通话的过程
     */
    public interface CallCallback {
        void onLoginSuccess();

        void onLoginFail(String result);

        void onCallSuccess();

        void onCallEnd(String result, int code);

        void onHandUpSuccess();

        void onHandUpFail(String result);

        /** -100 呼叫中，-101 通话中，其余为提醒 */
        void onCallStateChanged(int code, String result);

        /** 该号码改用本机拨打 */
        void onNativeCall(String result1, String result2);

        /** 1 听筒，2 免提，3 有线耳机，4 蓝牙 */
        void onSpeakerChanged(int code);

        void onCarrierError(String callNumber);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private VoipManager voipManager;
    private LingduApi api;
    private String userId;
    private String city;
    private String accessToken;
    private String openId;
    private LingduCallResult lastResult;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 员工身份：工号与所在城市（用于补固话区号）
     */
    public synchronized void init(Context context, String userId, String city, boolean debug) {
        this.context = context.getApplicationContext();
        this.userId = userId;
        this.city = city;
        DeviceIdUtil.init(this.context);
        if (api == null) {
            api = new RetrofitBuilder(AppConfig.getGatewayUrl()).setDebug(debug).create(LingduApi.class);
        }
        if (voipManager == null) {
            voipManager = new VoipManager(this.context);
            voipManager.init(DeviceIdUtil.getDeviceId(), city);
        }
    }

    public boolean isInit() {
        return voipManager != null;
    }

    /**
     * 登录令牌（网关请求带上）
     */
    public void updateSso(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * 上次申请通话时网关告知的剩余通话分钟数；还没申请过时为 -1
     */
    public int getBalance() {
        return lastResult == null ? -1 : lastResult.getBalance();
    }

    /**
     * 客户回拨能接通到员工的号码（上次申请通话时网关给的线路号码）；还没申请过时为空串
     */
    public String getCallBackNumber() {
        return lastResult == null ? "" : lastResult.getCallNumber();
    }

    /**
     * 申请本次通话：成功时 callBean 带上令牌与流水号
     */
    public void verifyAccount(Activity activity, final VoipCallBean callBean, final VerifyCallback callback) {
        checkInit();
        Request<LingduCallBean> request = new Request<>();
        request.setData(toLingduCall(callBean));
        request.setBillingAccount(callBean.getBillingAccount());
        api.applyCall(request).enqueue(new Callback<DataResponse<LingduCallResult>>() {
            @Override
            public void onResponse(Call<DataResponse<LingduCallResult>> call, Response<DataResponse<LingduCallResult>> response) {
                DataResponse<LingduCallResult> body = response.body();
                mainHandler.post(() -> {
                    if (body == null) {
                        callback.onError(response.code(), response.message());
                    } else if (body.isStatus() && body.getData() != null) {
                        lastResult = body.getData();
                        callBean.setToken(lastResult.getToken());
                        callBean.setSn(lastResult.getSn());
                        callback.onSuccess(callBean);
                    } else if (String.valueOf(CODE_NO_BALANCE).equals(body.getStatusCode())) {
                        callback.onNoBalance(body.getMessage());
                    } else {
                        callback.onError(codeOf(body.getStatusCode()), body.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(Call<DataResponse<LingduCallResult>> call, Throwable t) {
                Log.w(TAG, "applyCall failed: " + t);
                mainHandler.post(() -> callback.onError(CODE_NETWORK, "网络连接失败，请检查网络"));
            }
        });
    }

    private static int codeOf(String statusCode) {
        try {
            return Integer.parseInt(statusCode);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private LingduCallBean toLingduCall(VoipCallBean callBean) {
        LingduCallBean bean = new LingduCallBean();
        bean.setCallerNum(callBean.getCallerNum());
        bean.setCalledNum(callBean.getCalledNum());
        bean.setCalledCity(callBean.getCalledCity());
        bean.setDtmfNo(callBean.getDtmfNo());
        bean.setCallType(callBean.getCallType());
        bean.setExpressType(callBean.getExpressType());
        bean.setCodeList(callBean.getCodeList());
        bean.setEscape(callBean.isEscape());
        bean.setSearchKeys(callBean.getSearchKeys());
        bean.setExtData(callBean.getExtData());
        return bean;
    }

    /**
     * 呼出（先经 verifyAccount 申请）：拨网关给的线路号码，本次通话的流水号随呼叫带给呼叫服务器
     */
    public void makeCall(VoipCallBean callBean, final CallCallback callback) {
        checkInit();
        LingduCallResult result = lastResult;
        if (result == null || !TextUtils.equals(result.getToken(), callBean.getToken())) {
            throw new IllegalStateException("call not applied (verifyAccount first)");
        }
        String number = TextUtils.isEmpty(result.getCallNumber()) ? callBean.getCalledNum() : result.getCallNumber();
        voipManager.makeCall(result.getAccount(), result.getToken(), number, callBean.getCalledNum(),
                callBean.getSN(), callBean.getExtData(), new VoipManager.CallEvents() {
                    @Override
                    public void onLoginSuccess() {
                        callback.onLoginSuccess();
                    }

                    @Override
                    public void onLoginFail(String result) {
                        callback.onLoginFail(result);
                    }

                    @Override
                    public void onStatusChanged(int code, String status) {
                        callback.onCallStateChanged(code, status);
                    }

                    @Override
                    public void onSpeakerChanged(int mode) {
                        callback.onSpeakerChanged(mode);
                    }

                    @Override
                    public void onCallSuccess() {
                        callback.onCallSuccess();
                    }

                    @Override
                    public void onCallNumberError(String number) {
                        callback.onCarrierError(number);
                    }

                    @Override
                    public void onCallFailWithNumber(String text, String number) {
                        callback.onNativeCall(text, number);
                    }

                    @Override
                    public void onCallEnd(String text, int code) {
                        voipManager.release();
                        callback.onCallEnd(text, code);
                    }

                    @Override
                    public void onHangupSuccess() {
                        callback.onHandUpSuccess();
                    }

                    @Override
                    public void onHangupFail(String result) {
                        callback.onHandUpFail(result);
                    }
                });
    }

    /**
     * 通话中输入分机号等指令
     */
    public void inputInstruction(String instruction) {
        checkInit();
        voipManager.sendDtmf(instruction);
    }

    public void setSpeakerOut(boolean speakerOut) {
        checkInit();
        voipManager.setSpeakerOut(speakerOut);
    }

    public boolean isCalling() {
        return voipManager != null && voipManager.isCalling();
    }

    public void endCall() {
        checkInit();
        voipManager.hangup();
    }

    private void checkInit() {
        if (voipManager == null) {
            throw new IllegalStateException("SessionManager not initialised");
        }
    }
}
