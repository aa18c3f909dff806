/*
 * Launch screen that decides which screen the app opens next. onCreate sets up launch state and
 * text-to-speech and forces portrait. initView creates the LoginPresenter and a Handler, and
 * onResume either finishes at once or posts a one-shot delayed jump. The delayed runnable, the
 * dialog, permission and user-query callbacks live in the SplashActivity$1 to $6 classes, and the
 * non-private final methods here are reachable from them. handleLaunchIntent sends token deep
 * links to login, message bundles to their screen, and other launches to the guide, login or main
 * screen. onExit and onDestroy cancel pending handler work.
 */
package com.brivitro.ztohand.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.TextToSpeechUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.network.RequestManager;
import com.brivitro.toolbox.util.TypeUtil;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.guide.GuideActivity;
import com.brivitro.ztohand.guide.StartAdvertisingActivity;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.messagecenter.MessageListActivity;
import com.brivitro.ztohand.printer.manager.PrinterManager;
import com.brivitro.ztohand.utils.AppLaunchState;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@NBSInstrumented
public class SplashActivity extends BaseActivity implements LoginPresenter.LoginView {
    public NBSTraceUnit _nbs_trace;
    /**
     * Created in initView on the creating thread's looper. onDestroy and onExit set it to null
     * after removing its callbacks, so scheduleJump relies on initView having run and on neither
     * of those having run yet.
     */
    private Handler handler;
    /**
     * Makes repeated onResume calls post the delayed jump only once. initView resets it to false.
     */
    private boolean jumpScheduled = false;
    /**
     * Built in initView with this activity as its LoginView. handleLaunchIntent stops early while
     * it is still null.
     */
    private LoginPresenter loginPresenter;

    public SplashActivity() {
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Tracing starts before super.onCreate, and activityCreateEndIns closes it after
            // set-up, including when set-up throws.
            NBSTraceEngine.startTracing(getClass().getName());
            super.onCreate(bundle);
            // Failures in launch-state, speech or orientation set-up are only printed, so the
            // splash still shows.
            try {
                AppLaunchState.init();
                TextToSpeechUtil.getInstance().init(MyApp.getInstance());
                // Configuration orientation 2 is landscape, and requesting 1 forces portrait. The
                // activity may then be recreated in portrait.
                if (getResources().getConfiguration().orientation == 2) {
                    setRequestedOrientation(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    @Override
    public void initView(Bundle bundle) {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            initTintBar(com.brivitro.ui.R.color.UI_C_FFFFFF);
            this.loginPresenter = new LoginPresenter(this);
            // Cleared again so that a fresh view set-up can schedule the jump once more.
            this.jumpScheduled = false;
            this.handler = new Handler();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    @Override
    protected void onResume() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            // A target counts only when the TARGET_TAG extra is a non-empty string. A missing
            // intent or a missing extra means no target.
            boolean hasTarget = getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("TARGET_TAG"));
            // Asks the voip module over ZBus whether its calling page is showing, then converts
            // the returned object to a boolean.
            boolean inVoipCall = TypeUtil.toBoolean(ZBus.callData(this, "zvoip/data/isInVoipCallingPage", null));
            // Opened for a target while a call or the printer is active: just close the splash
            if (!hasTarget || (!inVoipCall && !PrinterManager.getInstance(this).isBusy())) {
                scheduleJump();
                NBSAppInstrumentation.activityResumeEndIns();
                return;
            }
            finish();
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    private void scheduleJump() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            if (!this.jumpScheduled) {
                this.jumpScheduled = true;
                // Posts SplashActivity$1 to run after 600 ms. The removeCallbacksAndMessages calls
                // in onDestroy and onExit cancel it if it has not run yet.
                this.handler.postDelayed(new SplashActivity$1(this), 600L);
            }
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    final void showPrivacyDialog() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // The dialog cannot be cancelled, so only the two buttons close it. The privacy string
            // resource is a format whose placeholder receives an HTML link, rendered through
            // fromHtml. SplashActivity$3 handles the negative button and SplashActivity$2 the
            // positive one.
            new ZTOAlertDialog(this).setCancelable(false).setTitle("温馨提示").setMessage(StringUtil.fromHtml(String.format(getString(R.string.splash_user_privacy), "<a href='https://static.example/privacy-protocol.html'>点击链接</a>"))).setMultipleMessage(true).setNegativeCharSequence("不同意并退出").setNegativeColor(R.color.color_c).setOnNegativeListener(new SplashActivity$3(this)).setPositiveCharSequence("同意并签署").setOnPositiveListener(new SplashActivity$2(this)).setGravity(3).setMessageLine(13).setMessageSize(14).show();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    final void requestPermissions() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Requests all the listed permissions in one call, and SplashActivity$4 receives the
            // outcome. onActivityResult calls this again on return from the settings screen.
            Util.requestPermission(new SplashActivity$4(this), this, "", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.BLUETOOTH", "android.permission.CALL_PHONE", "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.BLUETOOTH_ADMIN", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG");
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    final void requestLocationPermission() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Location goes through a separate request with its own callback, SplashActivity$5.
            Util.requestPermissionNotForce(new SplashActivity$5(this), this, "", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    final void handleLaunchIntent() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            Intent intent = getIntent();
            if (intent != null) {
                String dataString = intent.getDataString();
                // Deep link that may carry login tokens
                if (!TextUtils.isEmpty(dataString) && dataString.startsWith("ztozzt")) {
                    Uri uri = Uri.parse(dataString);
                    String accessToken = uri.getQueryParameter("access_token");
                    String refreshToken = uri.getQueryParameter("refresh_token");
                    String openId = uri.getQueryParameter("openid");
                    // With no presenter, neither token login nor navigation happens, and the
                    // splash stays open.
                    if (this.loginPresenter == null) {
                        return;
                    }
                    // A link carrying both access_token and openid logs in with them, and
                    // refresh_token may be absent. If either is missing, RequestManager is reset
                    // and MainNavigator.navigate runs instead.
                    if (!StringUtil.isEmpty(accessToken) && !StringUtil.isEmpty(openId)) {
                        this.loginPresenter.loginWithToken(accessToken, openId, refreshToken);
                        return;
                    }
                    RequestManager.reset();
                    com.brivitro.ztohand.main.MainNavigator.navigate();
                    return;
                } else if (intent.getBundleExtra("bundle_data") != null) {
                    handleBundleMessage();
                    finish();
                    return;
                }
            }
            // Ordinary launch: the guide comes first whenever the stored guide version differs.
            // Next comes login when there is no online user. Otherwise the user info is queried
            // and SplashActivity$6 decides what follows.
            if (shouldShowGuide()) {
                startActivity(GuideActivity.class);
                finish();
            } else if (AccountUtil.getOnlineUser() == null) {
                navigateToLogin();
            } else {
                // The query is asynchronous and this activity is not finished here, so the
                // callback has to navigate or finish.
                ZBus.asyncCallData(null, "zaccount/async/queryUserInfo", new SplashActivity$6(this), null);
            }
        } else {
            NullGuard.access$0();
            Exist.started();
        }
    }

    /**
     * Records an online-user error twice: as a counted analytics event, and as an info
     * operation-log entry whose two timestamps are both taken now and carry the given message.
     */
    final void logUserError(String message) {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            Map<String, String> map = new HashMap<>();
            map.put("online_user_error", "0x1");
            UMLogEvent.onEvent("count_db_user_error", map);
            OpRecordUntil.eventRecord("LOG_TYPE_INFO", getClass().getName(), "online_user_error", "", new Date(), new Date(), "error INFO_USER ---" + message);
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    final void navigateToLogin() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // The login intent is resolved from its route path and passed to
            // StartAdvertisingActivity.start together with this activity, and then the splash
            // closes.
            StartAdvertisingActivity.start(RouterUtil.getIntent(this, "/account/login"), this);
            finish();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    final void navigateToMain() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // The flag is set before either branch, so it also holds when the wallet opens instead
            // of the main screen.
            AppLaunchState.launchedFromSplash = true;
            if (RealPersonManager.shouldOpenWallet()) {
                // The wallet page opens through WebLauncher, and on this path the splash is not
                // finished.
                openWallet();
                return;
            }
            Intent intent = new Intent(this, MainActivity.class);
            // All extras from the launching intent, such as TARGET_TAG or bundle_data, are copied
            // onto the MainActivity intent.
            if (!(getIntent() == null || getIntent().getExtras() == null)) {
                intent.putExtras(getIntent().getExtras());
            }
            StartAdvertisingActivity.start(intent, this);
            finish();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    public void openWallet() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            WebLauncher.openPage(this, "钱包", AppConfig.getInstance().getWalletUrl());
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    private boolean shouldShowGuide() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Shows the guide unless the stored guide_version is exactly "6.6.2". If getString
        // returned null, the equals call would throw NullPointerException.
        return !ShareManager.getInstance().getString("guide_version").equals("6.6.2");
    }

    private void handleBundleMessage() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            Intent intent = new Intent();
            // msg_type defaults to -1 when the bundle lacks it, and that value takes the first
            // branch.
            int msgType = getIntent().getBundleExtra("bundle_data").getInt("msg_type", -1);
            String msgContent = getIntent().getBundleExtra("bundle_data").getString("msg_content");
            // A negative type opens MainActivity with the whole bundle attached, so that screen
            // decides what to show.
            if (msgType < 0) {
                intent.setClass(this, MainActivity.class);
                intent.putExtra("bundle_data", getIntent().getBundleExtra("bundle_data"));
                StartAdvertisingActivity.start(intent, this);
            } else if (msgContent == null || msgContent.length() <= 0) {
                intent.setClass(this, MessageListActivity.class);
                intent.putExtra("msg_type", msgType);
                StartAdvertisingActivity.start(intent, this);
            } else {
                // Only types 1 and 3 open a page. For example, type 1 with content X opens the
                // problem-message URL with the online openId and billCode=X, and type 3 uses X as
                // the system message id. Any other type opens nothing, and the splash still
                // finishes.
                switch (msgType) {
                    case 1:
                        WebLauncher.openUrl((Context) this, "问题件消息", WebUrls.PROBLEM_MESSAGE_URL + "?openId=" + AccountUtil.getOnlineOpenId() + "&billCode=" + msgContent);
                        break;
                    case 3:
                        WebActivity.launch(this, "系统消息", WebUrls.SYSTEM_MESSAGE_URL + "?openId=" + AccountUtil.getOnlineOpenId() + "&id=" + msgContent);
                        break;
                }
            }
        } else {
            NullGuard.access$0();
            Exist.started();
        }
    }

    @Override
    public void onAdFinished() {
        if (this != null) {
            Exist.started();
            // Continues to navigateToMain, which opens the wallet or the main screen.
            navigateToMain();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    @Override
    protected void onDestroy() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            super.onDestroy();
            // Drops a delayed jump that has not run yet, so it cannot start navigation from a
            // destroyed activity. The handler is then set to null.
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            dismiss();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    @Override
    public void onExit() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Does the same cleanup as onDestroy, and then finishes the splash itself.
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            dismiss();
            finish();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            super.onActivityResult(requestCode, resultCode, intent);
            // Returning from the settings screen runs the permission request again. Other request
            // codes are ignored.
            if (requestCode == Util.REQUEST_CODE_TO_SETTING) {
                requestPermissions();
                return;
            }
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The key press is recorded by the tracing library before normal key handling, and the
        // result of super is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onRestart() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // The restart tracing calls wrap super.onRestart so that its duration is measured.
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    @Override
    protected void onStart() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // The state monitor is told about the start before super.onStart, and
            // activityStartEndIns follows it.
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    @Override
    protected void onStop() {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Reports the stop to the state monitor before super.onStop.
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }
}
