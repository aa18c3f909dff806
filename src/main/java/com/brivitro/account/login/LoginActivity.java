/*
 * Login screen routed at /account/login: account and password fields feed a LoginPresenterImpl
 * built in initView, and the presenter answers through the LoginContract.LoginView callbacks here,
 * which cover errors, prompts, account choice and success. Logins also start from other paths:
 * credentials from BaoHeLoginHelper.handleIntent in onNewIntent, an SSO result under request 1001,
 * and an account picked in AccountChooserDialog, with the retry paths passing 'again' or 'choose'
 * where the button passes an empty string. The static addAccountMode flag is set from the
 * launching intent and cleared in onDestroy, and it decides whether back finishes the screen or
 * sends the task to the background. Lifecycle overrides bracket their super calls with NBS
 * instrumentation calls.
 */
package com.brivitro.account.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.permission.request.PermissionRequester;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.account.R;
import com.brivitro.account.R2;
import com.brivitro.account.common.AccountUrls;
import com.brivitro.account.common.BaoHeLoginHelper;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.toolbox.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Route(path = "/account/login")
@NBSInstrumented
public class LoginActivity extends BaseActivity implements LoginContract.LoginView, IBaseView {

    /**
     * Bound by ButterKnife from the R2 ids; they are null until binding has run, and every handler
     * below uses them without checks.
     */
    @BindView(R2.id.account_et)
    EditText account_et;
    @BindView(R2.id.userCode_clean)
    ImageView userCode_clean;
    @BindView(R2.id.pwd_et)
    EditText pwd_et;
    @BindView(R2.id.pwd_show)
    ImageView pwd_show;
    @BindView(R2.id.pwd_clean)
    ImageView pwd_clean;
    @BindView(R2.id.fogot_pwd_tv)
    TextView fogot_pwd_tv;
    @BindView(R2.id.login_bt)
    TextView login_bt;
    @BindView(R2.id.close_imv)
    ImageView close_imv;
    /**
     * Filled and shown by showError; a login tap clears only its text and leaves its visibility as
     * it was.
     */
    @BindView(R2.id.errorTv)
    TextView errorTv;
    @BindView(R2.id.register)
    TextView register;
    @BindView(R2.id.no_account_tv)
    TextView no_account_tv;
    @BindView(R2.id.version)
    TextView mVersionHintView;

    /**
     * Records whether pwd_et was last switched to visible text; false means the next pwd_show tap
     * reveals the password.
     */
    private boolean passwordVisible = false;
    /**
     * Created once in initView and used by the button, dialog, result and intent paths, so none of
     * them can run before initView.
     */
    LoginContract.LoginPresenter presenter;
    public NBSTraceUnit traceUnit;

    public LoginActivity() {
        super();
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * Single click handler for all listed ids, dispatched on v.getId(); login, the two help pages,
     * registration and BaoHe login start work elsewhere, while the other branches only change this
     * screen.
     */
    @OnClick({R2.id.check_Internet, R2.id.register, R2.id.ivToBaoHe, R2.id.no_account_tv,
            R2.id.fogot_pwd_tv, R2.id.login_bt, R2.id.userCode_clean, R2.id.pwd_show, R2.id.pwd_clean, R2.id.close_imv})
    void click(View v) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The debounce runs first, keyed by the view id with a 1500 ms window, so a quick repeat
        // is dropped before any branch logs or navigates.
        if (Util.isFastDoubleClick(v.getId(), 1500L)) {
            return;
        }
        if (v.getId() == R.id.login_bt) {
            logPageAction("CLICK_TO_LOGIN");
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "登录页", "点击登录按钮");
            // Clears the old error text before the new attempt so a stale message is not left
            // beside a fresh result.
            errorTv.setText("");
            // Both fields are trimmed, so a password typed as ' abc ' is sent as 'abc'. The empty
            // third argument marks a button login, against 'again' and 'choose' on the retry and
            // chooser paths.
            presenter.login(account_et.getText().toString().trim(), pwd_et.getText().toString().trim(), "");
        } else if (v.getId() == R.id.no_account_tv) {
            // Help pages open /web/webView with _title and _url extras, while registration below
            // opens /web/old/webView with title and url keys; keep each key pair with its own
            // route.
            ARouter.getInstance().build("/web/webView").withString("_title", "登录不上？")
                    .withString("_url", AccountUrls.LOGIN_HELP_URL).navigation(this);
        } else if (v.getId() == R.id.fogot_pwd_tv) {
            ARouter.getInstance().build("/web/webView").withString("_title", "忘记密码")
                    .withString("_url", AccountUrls.FORGET_PASSWORD_URL).navigation(this);
        } else if (v.getId() == R.id.pwd_show) {
            // The flag, the eye icon and the input type change together, so the icon always
            // matches whether the text is masked.
            if (passwordVisible) {
                passwordVisible = false;
                pwd_show.setImageResource(R.mipmap.zaccount_icon_gb);
                pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                passwordVisible = true;
                pwd_show.setImageResource(R.mipmap.zaccount_icon_zy);
                pwd_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        } else if (v.getId() == R.id.userCode_clean) {
            account_et.setText("");
        } else if (v.getId() == R.id.pwd_clean) {
            pwd_et.setText("");
        } else if (v.getId() == R.id.close_imv) {
            // initView makes close_imv visible only when the add-account extra is set; tapping it
            // finishes without setting a result.
            finish();
        } else if (v.getId() == R.id.check_Internet) {
            RouterUtil.navigate(this, "/zzt/networkTest");
        } else if (v.getId() == R.id.register) {
            // Started for result with REQUEST_CODE_REGISTER so that onActivityResult can copy the
            // returned EXTRA_ACCOUNT into account_et.
            ARouter.getInstance().build("/web/old/webView").withString("title", "注册账号")
                    .withString("url", AccountUrls.REGISTER_URL).navigation(this, REQUEST_CODE_REGISTER);
        } else if (v.getId() == R.id.ivToBaoHe) {
            // Logged as a page action and as an operation record before
            // BaoHeLoginHelper.startLogin, in the same way as the login button branch.
            logPageAction("CLICK_TO_BAOHE_LOGIN");
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "登录页", "点击宝盒登录");
            BaoHeLoginHelper.startLogin(this);
        }
    }


    @Override
    public int getContentViewId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.zaccount_activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        pageCode = "login_page";
        presenter = new LoginPresenterImpl(this, this);
        register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        register.getPaint().setAntiAlias(true);
        mVersionHintView.setText("示例公司版权所有V" + DeviceUtil.getVersion());
        // These writes happen on every initView and overwrite whatever was stored under both keys
        // before the screen opened.
        PreferenceUtil.put("close_swift_scan_forever", false);
        PreferenceUtil.put("close_swift_scan", true);
        account_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button background is refreshed here; unlike the password watcher, this
                // one does not touch the visibility of userCode_clean.
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // IME Done or an Enter key event calls login_bt.performClick, so a keyboard submit goes
        // through the same debounce and login branch as a tap; returning true consumes the action.
        account_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    login_bt.performClick();
                    return true;
                }
                return false;
            }
        });
        // Same submit behaviour for the password field.
        pwd_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    login_bt.performClick();
                    return true;
                }
                return false;
            }
        });
        pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows whenever the untrimmed text has at least one character,
                // spaces included.
                if (TextUtils.isEmpty(s)) {
                    pwd_clean.setVisibility(View.GONE);
                } else {
                    pwd_clean.setVisibility(View.VISIBLE);
                }
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts with the inactive background, and only updateLoginButton changes it; this code
        // never disables the button, it only swaps the background.
        login_bt.setBackgroundResource(R.drawable.zaccount_shape_login_bt_noclick);
        // getBooleanExtra defaults to false, so the flag is only ever set to true here; clearing
        // it is left to the static initializer and onDestroy.
        if (getIntent() != null && getIntent().getBooleanExtra(ADD_ACCOUNT_EXTRA, false)) {
            //添加账号时显示关闭按钮
            close_imv.setVisibility(View.VISIBLE);
            addAccountMode = true;
        }
    }

    /**
     * 刷新登录按钮状态
     */
    final void updateLoginButton() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!TextUtils.isEmpty(account_et.getText().toString().trim()) && !TextUtils.isEmpty(pwd_et.getText().toString().trim())) {
            login_bt.setBackgroundResource(R.drawable.zaccount_selector_login_bt);
        } else {
            login_bt.setBackgroundResource(R.drawable.zaccount_shape_login_bt_noclick);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onNewIntent(intent);
        setIntent(intent);
        BaoHeLoginHelper.handleIntent(this, intent, new BaoHeLoginHelper.Callback() {
            @Override
            public void onLogin(String userCode, String password) {
                presenter.login(userCode, password, "again");
            }
        });
    }

    @Override
    protected void onStart() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        new PermissionRequester(this).request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            showPermissionDialog();
                        }
                    }
                });
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Request code 99 for the registration page, checked in onActivityResult; it must stay
     * distinct from 1001, the SSO result code.
     */
    public static final int REQUEST_CODE_REGISTER = 99;

    /**
     * The positive button opens this app's system settings page through a package: URI built from
     * getPackageName. The permission is only checked again on the next onStart.
     */
    final void showPermissionDialog() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("在设置-应用-示例应用-权限中开启定位和获取手机信息权限，以正常使用软件。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Static, so it is shared by all instances and outlives this activity until onDestroy; it
     * chooses between finishing and moving the task back when back is pressed.
     */
    public static boolean addAccountMode;
    /**
     * Intent extra key read in initView to switch on add-account mode.
     */
    public static final String ADD_ACCOUNT_EXTRA = "add_account";

    static {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        addAccountMode = false;
    }


    @Override
    public void finishView() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        finish();
    }

    @Override
    public void onAddAccountSuccess() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ZBus.callData(this, "zapp/sync/addAccountSuccess", null);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean isLogin() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return false;
    }

    @Override
    public void showMessageWithAction(String message, final String userCode, final String password) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.login(userCode, password, "again");
                    }
                })
                .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create().show();
    }

    @Override
    public void showMessage(String message) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    {
                        if (this == null) {
                            Guard.access$0();
                        }
                        Exist.started();
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (this == null) {
                            Guard.access$0();
                        }
                        Exist.started();
                        Exist.started = Exist.enabled ? 1 : 0;
                        dialog.dismiss();
                        ARouter.getInstance().build("/web/old/webView").withString("title", "注册账号")
                                .withString("url", AccountUrls.REGISTER_URL + account_et.getText().toString().trim()).navigation(LoginActivity.this, REQUEST_CODE_REGISTER);
                    }
                })
                .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create().show();
    }

    @Override
    public void showError(String message) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        errorTv.setText(message);
        errorTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAccountChooser(String userCode, String pwd, SsoInfoEntity ssoInfoEntity) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!isFinishing()) {
            new AccountChooserDialog(LoginActivity.this, ssoInfoEntity.getUserList(), new AccountChooserDialog.OnAccountRequiredListener() {
                @Override
                public void onAccountRequired(String accountName) {
                    // If no username matches, uc and pw stay null and presenter.login is still
                    // called with them.
                    String uc = null, pw = null;
                    for (SsoInfoEntity.UserListBean userListBean : ssoInfoEntity.getUserList()) {
                        if (accountName.equals(userListBean.getUsername())) {
                            uc = userListBean.getUsercode();
                            pw = userListBean.getPassword();
                            break;
                        }
                    }
                    presenter.login(uc, pw, "choose");
                }
            }).showDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK && !addAccountMode) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Same split as onKeyDown: the task is moved back in normal mode, and the screen finishes
        // when adding an account.
        if (!addAccountMode) {
            moveTaskToBack(true);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (requestCode == 1001) {
            if (data != null && data.getBooleanExtra("isSuccess", false)) {
                SsoInfoEntity ssoInfoEntity = JsonUtil.fromJson(data.getStringExtra("sso"), SsoInfoEntity.class);
                if (ssoInfoEntity.getUserList() == null || ssoInfoEntity.getUserList().size() <= 0) {
                    presenter.loginWithSso(ssoInfoEntity);
                } else {
                    showAccountChooser(data.getStringExtra("userCode"), data.getStringExtra("password"), ssoInfoEntity);
                }
            }
        }

        // The registration result fills account_et only when that page returned RESULT_OK with
        // data; super runs last for both requests.
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK && data != null) {
            setText(R.id.account_et, data.getStringExtra("EXTRA_ACCOUNT"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dismiss();
        Map<String, Object> map = new HashMap<>();
        map.put("_data", this);
        Boolean result = (Boolean) ZBus.callData(this, "zapp/sync/loginSuccess", map);
        if (Boolean.TRUE.equals(result)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onDestroy();
        addAccountMode = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStop() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
