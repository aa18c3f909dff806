package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.brivitro.ztohand.weixin.AuthWxResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录：向微信发授权请求，微信回调（onResp）后把结果交给发起时的回调。未装微信或请求发不出时直接失败
 */
public class WeixinAuthManager {

    static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    public interface WeixinAuthCallback {
        void onResult(AuthWxResult result);
    }

    private static final WeixinAuthManager INSTANCE = new WeixinAuthManager();

    private WeixinAuthCallback callback;
    private String state;

    public static WeixinAuthManager getInstance() {
        return INSTANCE;
    }

    /**
     * 丢掉还没回来的授权
     */
    public void reset() {
        callback = null;
        state = null;
    }

    public void startAuth(Activity activity, WeixinAuthCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            callback.onResult(new AuthWxResult(false, null, null, "请先安装微信"));
            return;
        }
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zzt_" + System.currentTimeMillis();
        this.callback = callback;
        this.state = req.state;
        if (!api.sendReq(req)) {
            reset();
            callback.onResult(new AuthWxResult(false, null, null, "微信授权请求发送失败"));
        }
    }

    /**
     * 微信的回调页收到授权结果时调用
     */
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp) || callback == null) {
            return;
        }
        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        if (state != null && !state.equals(authResp.state)) {
            return;
        }
        WeixinAuthCallback current = callback;
        reset();
        boolean ok = authResp.errCode == BaseResp.ErrCode.ERR_OK;
        current.onResult(new AuthWxResult(ok, authResp.code, authResp.openId, ok ? "" : authResp.errStr));
    }
}
