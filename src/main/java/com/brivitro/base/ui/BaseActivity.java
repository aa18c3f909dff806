/*
 * Abstract base for this app's screens: onCreate builds each screen in a fixed order and then
 * hands over to the subclass, which supplies the layout id and fills views in initView. Toasts,
 * progress and message dialogs, status-bar tinting and view helpers are forwarded to a ViewHelper;
 * fragment operations go to a FragmentManagerDelegateImpl. Both exist only once onCreate has run,
 * so calls before it reach null fields. EventBus registration, the shared Handler and pending
 * toasts are set up or cleaned up in pairs across onCreate and onDestroy. The font scale is pinned
 * to 1.0 through attachBaseContext and every getResources call.
 */
package com.brivitro.base.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.widget.CommonDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.LightStatusBarUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.ztobase.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b> 基础基类
 */
public abstract class BaseActivity extends AppCompatActivity implements FragmentManagerDelegate, FragmentManagerProvider, IBaseView, IOldBaseView {
    /**
     * setFontScale compares the current fontScale with this value and overwrites it when they
     * differ.
     */
    public static final float FONT_SCALE = 1.0f;//有的手机适配用的sp设置字体大小，然后系统字体调大了后不好看，需要控制不调！

    /**
     * Key read from a restored state bundle: if the key is missing or false, the recreated screen
     * relaunches the app's start activity and finishes itself.
     */
    public static final String DONT_RELOAD_APP = "DONT_RELOAD_APP";

    /**
     * Built when the activity is constructed, on the main thread, so posted work runs there;
     * finishDelayed posts to it and onDestroy clears everything pending.
     */
    protected Handler handler = new Handler();
    /**
     * Null until onCreate; only dismiss and onDestroy check for null before using it.
     */
    private ViewHelper viewHelper;
    protected boolean isFullScreen;
    /**
     * logPageAction does nothing while this is empty, so a subclass must set it in initView or
     * earlier for the enter event in onCreate to be logged.
     */
    protected String pageCode;//页面表述
    /**
     * Only when true (and pageCode is set) does onCreate log an enter action.
     */
    protected boolean needUMengEnter = false;//是否需要平台保存进入页面的行为
    /**
     * Mirrors the last value passed to onWindowFocusChanged; false until the window first gains
     * focus.
     */
    protected boolean hasFocus; //是否获取焦点
    /**
     * Created in onCreate; every fragment call of this class except addFragment is forwarded to
     * it.
     */
    private FragmentManagerDelegate fragmentManager;

    public BaseActivity() {
    }

    /**
     * 当前页是否是登录页面
     *
     * @return
     */
    public boolean isLogin() {
        // Always true here; subclasses override it to answer differently.
        return true;
    }

    /**
     * 重写这个方法来实例化视图
     *
     * @param saveInstanceState 　
     */
    public abstract void initView(@Nullable Bundle saveInstanceState);


    /**
     * 子类需要重写这个方法来设置视图ID，并通过ButterKnife来进行关联View
     *
     * @return 　
     * @see ButterKnife
     */
    /** 页面内容的根（弹窗按它定位） */
    protected android.view.View rootView;

    /**
     * The layout passed to setContentView in onCreate, before ButterKnife binds views.
     */
    public abstract int getContentViewId();

    /**
     * 在屏幕方向改变，或者其他原因需要转移之前activity的状态时候，调用这个
     *
     * @param savedInstanceState 　
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // savedInstanceState is non-null only when the system recreates this activity, which is
        // the case handlePermissionChanged reacts to; the rest of onCreate still runs even if that
        // call finishes the activity.
        super.onCreate(savedInstanceState);
        handlePermissionChanged(savedInstanceState);//处理权限接触后的页面重建
        setContentView(getContentViewId());
        // The content frame, so dialogs can be positioned against the page content.
        rootView = findViewById(android.R.id.content);
        // Binding must follow setContentView because ButterKnife looks views up in the inflated
        // layout; before it no bound view would be found.
        ButterKnife.bind(this);
        // Both helpers are created before initView so subclass code in initView can already toast,
        // show dialogs or swap fragments.
        viewHelper = new ViewHelper(this);
        fragmentManager = new FragmentManagerDelegateImpl(this);
        initView(savedInstanceState);
        // Registered after initView so subscriber state set up there exists before events arrive;
        // onDestroy unregisters under the same condition, so isRegisterEventBus must return the
        // same value both times.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        if (!StringUtil.isEmpty(pageCode) && needUMengEnter) {
            logPageAction("enter");
        }

    }

    /**
     * Fresh launch: bundle is null and nothing happens. Recreated with no DONT_RELOAD_APP key: the
     * app callback runs, the launch intent is started with FLAG_ACTIVITY_CLEAR_TOP, and this
     * activity finishes. Recreated with the key set to true: only the callback runs.
     */
    private void handlePermissionChanged(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            BaseApp.getInstance().handlePermissonReloadCallback();
            boolean dontRestartApp = savedInstanceState.getBoolean(DONT_RELOAD_APP, false);
            if (!dontRestartApp) {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void replaceFragment(int replaceFrameLayoutId, Fragment fragment) {
        fragmentManager.replaceFragment(replaceFrameLayoutId, fragment);
    }

    @Override
    public void removeFragment(Fragment fragment) {
        fragmentManager.removeFragment(fragment);
    }

    /**
     * 是否全屏
     */
    public void fullScreen() {
        // requestWindowFeature only works before content is added, so this must be called before
        // onCreate reaches setContentView; from initView it is too late.
        this.isFullScreen = true;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void toast(@StringRes int resId) {
        viewHelper.showToast(resId);
    }

    @Override
    public void toast(String text) {
        viewHelper.showToast(text);
    }

    /**
     * 消失Toast
     */
    public void dismissToast() {
        viewHelper.dismissToast();
    }

    @Override
    public void startActivity(Class<? extends Activity> targetActivity) {
        viewHelper.startActivity(targetActivity);
    }

    @Override
    public ProgressDialog progress(String msg) {
        // Shows a progress dialog that cannot be cancelled and returns it so the caller can
        // dismiss it directly.
        return viewHelper.showProgressUnsafe(msg, false);
    }

    @Override
    public void initTintBar(int resId) {
        viewHelper.initTintBar(resId);
    }

    /**
     * Goes to LightStatusBarUtil directly rather than through viewHelper.
     */
    public void setLightTintBar() {
        LightStatusBarUtil.setLightStatusBar(this);
    }

    /**
     * 设置状态栏
     *
     * @param lightTintBar
     */
    @Override
    public void seNativeLightStatusBar(boolean lightTintBar) {
        viewHelper.seNativeLightStatusBar(lightTintBar);
    }

    /**
     * 顶部透明标题栏，注意，只对4.4以上设置的。
     *
     * @param status
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean status) {
        viewHelper.setTranslucentStatus(status);
    }

    @Override
    public Fragment getCurrentFragment() {
        return fragmentManager.getCurrentFragment();
    }

    @Override
    public void addToBackStackFragment(int fragmentManagerId, Fragment fragment) {
        fragmentManager.addToBackStackFragment(fragmentManagerId, fragment);
    }

    @Override
    public FragmentManager providerFragmentManager() {
        // Hands out the support FragmentManager, the same one obtainFragmentManager and
        // addFragment use.
        return getSupportFragmentManager();
    }

    @Override
    public void selectFragment(List<Fragment> fragmentList, int userType, Fragment fragment) {
        fragmentManager.selectFragment(fragmentList, userType, fragment);
    }

    @Override
    public void release() {

    }

    /**
     * Final, so subclasses cannot change how fragments are shown.
     */
    @Override
    public final void showFragment(int containerId, Fragment fragment) {
        fragmentManager.showFragment(containerId, fragment);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        viewHelper.showProgress(message, cancelable, null);
    }

    public void showProgress(String message, DialogInterface.OnCancelListener cancelListener) {
        // This overload is always cancelable and notifies cancelListener when the user cancels.
        viewHelper.showProgress(message, true, cancelListener);
    }

    @Override
    public void showProgress(@StringRes int message, boolean cancelable) {
        showProgress(getString(message), cancelable);
    }


    @Override
    public void dismiss() {
        // viewHelper is null before onCreate; any exception from dismissing is printed and
        // swallowed so callers carry on.
        try {
            if (viewHelper != null) {
                viewHelper.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showMessageDialog(@StringRes int stringId, boolean cancelable) {
        showMessageDialog(getString(stringId), cancelable);
    }

    @Override
    public void showMessageDialog(String message, boolean cancelable) {
        // No title and no cancel button: the only label filled is the last button, with the
        // confirm_ok text, and it has no listener.
        showAlertDialog(cancelable, null, message, null, null, getString(R.string.confirm_ok), null);
    }

    @Override
    public void showMessageDialog(boolean cancelable, String message, ZTODialog.OnClickListener onClickListener) {
        showAlertDialog(cancelable, null, message, null, null, getString(R.string.confirm_ok), onClickListener);
    }


    @Override
    public void showProgress(@StringRes int string) {
        // Progress defaults to not cancelable, here and in the String overload below.
        showProgress(string, false);
    }

    @Override
    public void showProgress(String message) {
        showProgress(message, false);
    }

    @Override
    public Context obtainContext() {
        return this;
    }

    @Override
    public Activity obtainActivity() {
        return this;
    }

    @Override
    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * 添加一个Fragment
     *
     * @param fragment
     * @param layoutId
     */
    public void addFragment(BaseFragment fragment, int layoutId) {
        // Bypasses the delegate; commit() schedules the transaction, so the fragment is not
        // attached yet when this returns.
        getSupportFragmentManager().beginTransaction().add(layoutId, fragment).commit();
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window opacity from 0.0 (fully transparent) to 1.0 (opaque).
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 提示框
     *
     * @param title
     * @param msg
     * @param listener
     */
    public void showInfo(String title, String msg, CommonDialog.OnOKListener listener) {
        viewHelper.showInfo(title, msg, listener);
    }

    /**
     * 提示框
     *
     * @param msg
     * @param listener
     */
    public void showInfo(String msg, CommonDialog.OnOKListener listener) {
        // Blank title; the int overload below resolves the message id first.
        viewHelper.showInfo("", msg, listener);
    }

    /**
     * 提示框
     *
     * @param msgId
     * @param listener
     */
    public void showInfo(int msgId, CommonDialog.OnOKListener listener) {
        viewHelper.showInfo("", getString(msgId), listener);
    }

    @Override
    public void showConfirmation(String title, String msg, CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation(title, msg, listener);
    }

    /**
     * 对话框
     *
     * @param msg
     * @param listener
     */
    public void showConfirmation(String msg, CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation("", msg, listener);
    }

    /**
     * 对话框
     *
     * @param msg
     * @param listener
     */
    public void showConfirmation(@StringRes int msg,
                                 CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation("", getString(msg), listener);
    }

    /**
     * 对话框
     *
     * @param title
     * @param msg
     * @param listener
     */
    public void showConfirmation(@StringRes int title, @StringRes int msg,
                                 CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation(getString(title), getString(msg), listener);
    }

    public void showConfirmation(@StringRes int title, @StringRes int msg,
                                 CommonDialog.OnClickListener listener, @StringRes int msgOk, @StringRes int msgCancel) {
        viewHelper.showConfirmation(getString(title), getString(msg), listener, getString(msgOk), getString(msgCancel));
    }

    /**
     * 对话框
     *
     * @param title
     * @param msg
     * @param listener
     */
    @Override
    public void showConfirmation(String title, String msg,
                                 ConfimationOnListener listener,
                                 String msgOk, String msgCancel) {
        viewHelper.showConfirmation(title, msg, listener, msgOk, msgCancel);
    }

    /**
     * 对话框
     *
     * @param title
     * @param msg
     * @param listener
     */
    @Override
    public void showConfirmation(String title, String msg,
                                 CommonDialog.OnClickListener listener,
                                 String msgOk, String msgCancel) {
        viewHelper.showConfirmation(title, msg, listener, msgOk, msgCancel);
    }

    @Override
    public void showAlertDialog(@StringRes int titleStringId, @StringRes int msgOkStringId, @Nullable ZTODialog.OnClickListener cancelListener, @StringRes int msgStringId, @Nullable ZTODialog.OnClickListener okListener) {
        // Mapped onto the seven-argument overload: the title text fills the message slot, msgOk
        // becomes okTitle, msgString becomes msgTitle, the title stays null and the dialog is not
        // cancelable.
        showAlertDialog(false, null, getString(titleStringId), getString(msgOkStringId), cancelListener, getString(msgStringId), okListener);
    }

    @Override
    public void showAlertDialog(CharSequence title, String okTitle, @Nullable ZTODialog.OnClickListener cancelListener, String msgTitle, @Nullable ZTODialog.OnClickListener okListener) {
        // Same slot mapping as above: title is shown as the message, and the dialog is not
        // cancelable.
        showAlertDialog(false, null, title, okTitle, cancelListener, msgTitle, okListener);
    }

    @Override
    public void showAlertDialog(CharSequence title, @StringRes int okTitle, String okString, @Nullable ZTODialog.OnClickListener cancelListener, String msgTitle, @Nullable ZTODialog.OnClickListener okListener) {
        // The okTitle resource id is passed through unresolved, beside its string form okString.
        viewHelper.showAlertDialog(false, null, title, okTitle, okString, cancelListener, msgTitle, okListener);
    }

    @Override
    public void showAlertDialog(boolean mcancelable, CharSequence title, @StringRes int okTitle, String okString, @Nullable ZTODialog.OnClickListener cancelListener, String msgTitle, @Nullable ZTODialog.OnClickListener okListener) {
        viewHelper.showAlertDialog(mcancelable, null, title, okTitle, okString, cancelListener, msgTitle, okListener);
    }

    @Override
    public void showAlertDialog(boolean mcancelable, @StringRes int titleStringId, @StringRes int messageId, @StringRes int okTitle, @Nullable ZTODialog.OnClickListener cancelListener, @StringRes int msgTitle, @Nullable ZTODialog.OnClickListener okListener) {
        // All four ids are resolved to strings here, then the string overload hands them to
        // viewHelper.
        showAlertDialog(mcancelable, getString(titleStringId), getString(messageId), getString(okTitle), cancelListener, getString(msgTitle), okListener);
    }

    @Override
    public void showAlertDialog(boolean mcancelable, @Nullable String title, CharSequence message, String okTitle, @Nullable ZTODialog.OnClickListener cancelListener, CharSequence msgTitle, @Nullable ZTODialog.OnClickListener okListener) {
        viewHelper.showAlertDialog(mcancelable, title, message, okTitle, cancelListener, msgTitle, okListener);
    }

    @Override
    public void showAlertDialog(boolean mcancelable, @StringRes int titleStringId, @StringRes int messageId, @StringRes int okTitle,@StringRes int messTitleId, @Nullable ZTODialog.OnClickListener cancelListener, @StringRes int msgTitle, @Nullable ZTODialog.OnClickListener okListener) {
        // Every id is resolved except okTitle, which viewHelper receives as an id.
        viewHelper.showAlertDialog(mcancelable, getString(titleStringId), getString(messageId), okTitle, getString(messTitleId), cancelListener, getString(msgTitle), okListener);
    }

    @Override
    public void showAlertDialog(boolean mcancelable, String title, String message, @StringRes int okTitle, String okString, @Nullable ZTODialog.OnClickListener cancelListener, String msgTitle, @Nullable ZTODialog.OnClickListener okListener) {
        viewHelper.showAlertDialog(mcancelable, title, message, okTitle, okString, cancelListener, msgTitle, okListener);
    }

    @Override
    public ZTODialog getAlertDialog(boolean mcancelable, @Nullable String title, CharSequence message, String okTitle, @Nullable ZTODialog.OnClickListener cancelListener, String msgTitle, @Nullable ZTODialog.OnClickListener okListener) {
        // Returns the dialog from viewHelper so the caller can keep a reference to it.
        return viewHelper.getAlertDialog(mcancelable, title, message, okTitle, cancelListener, msgTitle, okListener);
    }

    @Override
    public void showInfo(@StringRes int resId) {
        viewHelper.showInfo(resId);
    }

    @Override
    public void showInfo(String msg) {
        viewHelper.showInfo(msg);
    }

    @Override
    public void showError(String msg) {
        viewHelper.showError(msg);
    }

    @Override
    public void showWaiting() {
        // The please_waiting progress is shown only while Util.isActivityFinish reports false for
        // this activity.
        if (!Util.isActivityFinish(this)) {
            viewHelper.showProgress(R.string.please_waiting, false);
        }
    }


    /**
     * 获取语义数据
     *
     * @param id
     * @return
     */
    public String getInput(int id) {

        // The cast throws ClassCastException if the view is not a TextView, and a missing id gives
        // a NullPointerException.
        return ((TextView) findViewById(id)).getText().toString();
    }

    public BaseActivity setText(int id, CharSequence text) {
        // A null text is ignored and the view keeps its old text; returning this lets calls chain.
        if (text != null) {
            viewHelper.setText(id, text);
        }
        return this;
    }

    public BaseActivity setText(int id, @StringRes int text) {
        return setText(id, getString(text));
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        viewHelper.setSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    public void logPageAction(String actionCode) {
        // Example: pageCode "P1" and actionCode "enter" gives a debug toast "P1 enter" and an
        // event under "P1" with params {ACTION_CODE=enter}.
        if (!StringUtil.isEmpty(pageCode)) {
            ToastUtil.toastInDebug(BaseApp.getInstance(), pageCode + " " + actionCode);
            Map<String, String> params = new HashMap<>();
            params.put("ACTION_CODE", actionCode);
            UMLogEvent.onEvent(pageCode, params);
        }
    }

    @Override
    protected void onDestroy() {
        // Toasts are dismissed so none outlives the page; clearing the handler drops a pending
        // finishDelayed.
        super.onDestroy();
        if (viewHelper != null) {
            viewHelper.dismissToast();
        }
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void setVisibility(int viewId, int visiabloty) {
        viewHelper.setVisibility(viewId, visiabloty);
    }

    /**
     * Subclasses return true to be registered in onCreate and unregistered in onDestroy.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Delivered on the main thread; null events are dropped before reaching onReceiveEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void onReceiveEvent(Event event) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
    }

    public void finishDelayed(long delay) {
        // Negative delays are clamped, e.g. -500 becomes 0 and finish runs on the next turn of the
        // main loop unless onDestroy clears the handler first.
        delay = delay < 0 ? 0 : delay;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delay);
    }

    @Override
    public Resources getResources() {
        // Runs the font-scale check on every call, so any resources handed out go through
        // setFontScale first.
        Resources resources = super.getResources();
        setFontScale(resources);
        return resources;
    }

    /**
     * 设置字体大小比例
     */
    private void setFontScale(Resources resources) {
        try {
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                // Skips work when fontScale is already 1.0; otherwise it resets the scale, using
                // createConfigurationContext on API 17 and up and updateConfiguration below that.
                if (configuration != null && configuration.fontScale != FONT_SCALE) {
                    configuration.fontScale = FONT_SCALE;//1 设置正常字体大小的倍数
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        createConfigurationContext(configuration);
                    } else {
                        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // The activity's base context is built from a copy of newBase with fontScale 1, e.g. a
            // system scale of 1.3 still renders sp text at 1.0.
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = (float) 1;  //应用字体大小不随系统改变
            super.attachBaseContext(newBase.createConfigurationContext(configuration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
