/*
 * Handles a deep link that asks this app to grant another system access for the logged-in user.
 * initView reads redirect_uri, system_code and system_name from the intent's data URI and shows a
 * prompt naming the target system. Tapping the auth button runs authorize, which checks login,
 * records the request, then checks the URI prefix, the allowed system codes and the redirect URI.
 * requestAccessToken sends the session token and system code through AuthApi, and a successful
 * non-empty reply goes to openCallbackUrl, which opens the redirect URI with token and openId
 * appended and closes the screen. The lifecycle overrides wrap each superclass call in NBS tracing
 * hooks.
 */
package com.brivitro.account.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.brivitro.account.R;
import com.brivitro.account.R2;
import com.brivitro.account.api.AuthApi;
import com.brivitro.account.bean.AuthRequest;
import com.brivitro.account.manager.AccountSessionManager;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.zto_hand_data_center.db.User;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * 跳转其他app登录授权
 */

@NBSInstrumented
@Route(path = "/account/auth")
public class AuthActivity extends ZZTActivity {


    /**
     * authorize only uses startsWith on this prefix, so anything after it, such as a query like
     * "?system_code=x&redirect_uri=y", still passes the check.
     */
    public static final String ACCESS_TOKEN_SCHEME = "zztauth://getAccessToken";
    public final static String EMPTY = "";

    public NBSTraceUnit traceUnit;

    /**
     * Bound by ButterKnife and filled once in initView with the formatted prompt.
     */
    @BindView(R2.id.tvHit)
    TextView tvHit;

    // 授权跳转的请求url
    private String dataUri;
    // 跳转的回调地址,授权成功后跳转至这个地址
    private String redirectUri;
    // 授权跳转的到系统编码
    private String systemCode;
    // 授权跳转的到系统名称
    private String systemName;

    // 加固运行时检查
    static {
        if (0 != 0) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * 允许授权的系统编码
     */
    private static String[] ALLOWED_SYSTEM_CODES = new String[]{EMPTY};

    public AuthActivity() {
        super();
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Layout resource this screen supplies through the ZZTActivity override.
        return R.layout.zaccount_activity_evrovel_auth;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        initTitleBar(EMPTY, true);

        // Without an intent there is no data URI to parse, so the screen closes before any field
        // is read.
        if (getIntent() == null) {
            finish();
            return;
        }
        // getDataString gives null when the intent carries no URI; the three fields then stay
        // null, the prompt falls back to getSystemName(null), and authorize later rejects the
        // empty dataUri.
        dataUri = getIntent().getDataString();
        if (!TextUtils.isEmpty(dataUri)) {
            // These fields are set only here, so authorize and requestAccessToken act on the
            // values from the launching intent.
            redirectUri = Util.getUrlParamValue(dataUri, "redirect_uri");
            systemCode = Util.getUrlParamValue(dataUri, "system_code");
            systemName = Util.getUrlParamValue(dataUri, "system_name");

        }
        // 页面提示语
        tvHit.setText(String.format(getString(R.string.zaccount_other_auth_str), TextUtils.isEmpty(systemName) ? getSystemName(systemCode) : systemName));
    }

    /**
     * ButterKnife routes btnToAuth clicks here; the id check below repeats that filter.
     */
    @OnClick(R2.id.btnToAuth)
    public void onClick(View v) {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Paired with onClickEventExit so the click handling is bracketed by the instrumentation.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btnToAuth) {
            // 授权
            authorize();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 执行跳转到第三方app授权
     */
    private void authorize() {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Login is checked first, so no operation record is written for a logged-out user.
        if (!AccountSessionManager.getInstance().isLoggedIn()) {
            toast("请先登录掌中通");
        } else {
            //授权跳转记录
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", EMPTY, dataUri + "");

            // scheme协议
            if (TextUtils.isEmpty(dataUri) || !dataUri.startsWith(ACCESS_TOKEN_SCHEME)) {
                // Reached when dataUri is null or empty or lacks the zztauth prefix; no request is
                // sent.
                toast(EMPTY);
                return;
            }
            // 校验目标系统安全
            if (!isAllowedSystem(systemCode) || TextUtils.isEmpty(redirectUri)) {
                // String.equals is called on each allowed entry, so a null systemCode never
                // matches and is rejected here along with a missing redirect URI.
                toast(EMPTY);
                return;
            }
            // 申请accessToken
            requestAccessToken(systemCode, redirectUri);
        }
    }

    /**
     * 静默登录应用方申请accessToken
     *
     * @param systemCode  系统编码
     * @param redirectUri 授权成功后跳转的地址
     */
    private void requestAccessToken(String systemCode, final String redirectUri) {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The user is read once and captured by the listener, so the openId in the callback comes
        // from the same user whose token is sent.
        User currentUser = AccountSessionManager.getInstance().getUser();
        AuthRequest admin = new AuthRequest();
        admin.setSystemCode(systemCode);
        // Falls back to EMPTY when the session has no user object.
        admin.setToken(null != currentUser ? currentUser.getToken() : AuthActivity.EMPTY);
        // The request runs asynchronously; redirectUri is final so the anonymous listener can
        // capture it.
        AuthApi.requestAccessToken(admin, new ApiTask.OnPostExecuteListener<ApiResponse<String>>() {
            @Override
            public void onPostExecute(ApiResponse<String> response) {
                // A failed status and a blank data field both count as failure; the server's
                // message is shown if present, otherwise a fixed network-error text.
                if (!response.isOk() || TextUtils.isEmpty(response.data)) {
                    toast(Util.isEmpty(response.getMessage()) ? "网络异常,请重新操作!" : response.getMessage());
                    return;
                }

                // 授权成功后跳转至这个地址
                openCallbackUrl(redirectUri, response.data, currentUser!=null?currentUser.getOpenId(): AuthActivity.EMPTY);
            }
        });
    }

    /**
     * 跳转应用方地址
     *
     * @param url         成功跳转url地址
     * @param accessToken 授权令牌
     * @param openId      用户id
     */
    final void openCallbackUrl(String url, String accessToken, String openId) {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String CallbackUrl = AuthActivity.EMPTY;
        try {
            CallbackUrl = url + "?token=" + accessToken + "&openId=" + openId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CallbackUrl));
            startActivity(intent);
            // finish runs only after startActivity returns; if it throws, such as
            // ActivityNotFoundException when no app handles the URI, the trace is printed and the
            // screen stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断授权跳转目标系统是否合法
     *
     * @param systemCode 系统编码
     * @return 是否在允许授权的系统编码中
     */
    private boolean isAllowedSystem(String systemCode) {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Linear scan over ALLOWED_SYSTEM_CODES that stops at the first exact, case-sensitive
        // match.
        boolean isAllowed = false;
        for (String allowedSystemCode : ALLOWED_SYSTEM_CODES) {
            if (allowedSystemCode.equals(systemCode)) {
                isAllowed = true;
                break;
            }
        }
        return isAllowed;
    }

    /**
     * 系统编码对应名称
     *
     * @param systemCode 系统编码
     * @return 系统名称
     */
    private String getSystemName(String systemCode) {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String name = EMPTY;
        // A switch on a null String throws NullPointerException, so null returns before it.
        if (systemCode == null) {
            return name;
        }
        switch (systemCode) {
            case "jk":
                name = EMPTY;
                break;
            default:
                name = EMPTY;
                break;
        }
        return name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Reports the key press to NBS, then defers to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Begin and end hooks bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Begin and end hooks bracket super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The state monitor is told of the start before super.onStart, and the end hook follows
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            Guard.halt();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Reports the stop to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
