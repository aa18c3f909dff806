/*
 * Abstract DialogFragment base that inflates a layout chosen by the subclass, binds its views with
 * ButterKnife, and sends toasts, progress spinners and alert or confirmation dialogs through a
 * ViewHelper. It also sends child-fragment operations through a FragmentManagerDelegate. Lifecycle
 * calls must run in order: onAttach stores the context and activity, onCreate builds the
 * ViewHelper, onCreateView inflates, binds and builds the delegate, and onViewCreated calls
 * initView and then optionally registers with EventBus. onDestroyView undoes the registration and
 * binding, then dismisses the dialog. Many UI calls are skipped when Util.isFragmentDetached
 * reports the fragment detached, and the lifecycle methods are wrapped with NBS tracing and
 * UMLogEvent resume/pause reporting.
 */
package com.brivitro.base.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.permission.request.PermissionRequester;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.widget.CommonDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.ui.dialog.ZtoProgressDialog;
import com.brivitro.ztobase.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public abstract class BaseViewDialogFragment extends DialogFragment implements FragmentManagerDelegate, FragmentManagerProvider, IBaseView {
    /**
     * Set only in onCreateView; findViewById reads it, so it must not be called before the view is
     * inflated.
     */
    protected View mRootView;
    /**
     * Created in onCreateView, so the fragment-navigation methods below need the view to exist
     * first.
     */
    protected FragmentManagerDelegate fragmentManagerDelegate;
    /**
     * Both context and activity are set in onAttach and returned by obtainContext and
     * obtainActivity.
     */
    protected Context context;
    protected Activity activity;
    protected Unbinder unbinder;
    /**
     * Left null if building the requester throws in onAttach.
     */
    protected PermissionRequester rxPermissions;
    /**
     * Subclasses set this; while it is empty, logPageAction reports nothing.
     */
    protected String pageCode;

    /**
     * Created in onCreate and shared by the toast, progress and dialog methods, except the
     * new-style progress dialog.
     */
    private ViewHelper viewHelper;
    /**
     * New-style progress dialog, kept apart from viewHelper's spinner; it is reused while showing
     * and cleared to null on dismiss.
     */
    private ZtoProgressDialog ztoProgressDialogV1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        // A failure is only printed, leaving rxPermissions null for subclasses to handle.
        try {
            rxPermissions = new PermissionRequester(obtainActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // framework's own work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Bound to the host activity at creation time; every viewHelper call relies on this having
        // run.
        viewHelper = new ViewHelper(getActivity());
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.brivitro.base.ui.BaseViewDialogFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivitro.base.ui.BaseViewDialogFragment");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.brivitro.base.ui.BaseViewDialogFragment", container);
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // A click listener makes the root clickable, so taps on its blank areas are consumed
        // instead of reaching views behind the dialog.
        mRootView.setOnClickListener(v -> {
//            防误触
        });
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, mRootView);


        // The delegate receives this fragment as its provider, so its transactions use the child
        // fragment manager returned by providerFragmentManager.
        fragmentManagerDelegate = new FragmentManagerDelegateImpl(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.brivitro.base.ui.BaseViewDialogFragment");
        return mRootView;
    }

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.brivitro.base.ui.BaseViewDialogFragment");
        super.onResume();
        // Paired with UMLogEvent.onPause in onPause so page time is reported per visible session.
        UMLogEvent.onResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.brivitro.base.ui.BaseViewDialogFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
        UMLogEvent.onPause(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide do not pass through onResume or onPause, so they are reported here
        // instead: shown counts as resume, hidden as pause.
        if (!hidden) {
            UMLogEvent.onResume(this);
        } else {
            UMLogEvent.onPause(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same flag as onViewCreated, so only a fragment that registered is unregistered.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (unbinder != null)
            unbinder.unbind();
        // Dismissing here closes the dialog window and any progress dialogs once the view is gone;
        // the overridden dismiss swallows failures.
        this.dismiss();
    }


    @Override
    public void toast(int resId) {
        // Skipped when detached, so no toast is raised from a fragment that no longer has a host.
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showToast(resId);
        }
    }

    @Override
    public void toast(String text) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showToast(text);
        }
    }

    @Override
    public void startActivity(Class<? extends Activity> activityClass) {
        viewHelper.startActivity(activityClass);
    }

    @Override
    public ProgressDialog progress(String message) {
        // Always requests a non-cancelable dialog and returns it so the caller can manage it
        // directly.
        return viewHelper.showProgressUnsafe(message, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before EventBus registration, so subclass views are ready before any event
        // reaches receiveEvent.
        this.initView(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void setVisible(boolean isVisibleToUser) {
    }

    @Override
    public void logPageAction(String type) {
        // Example: with pageCode "P01" and type "click", a debug toast shows "P01 click" and event
        // P01 is logged with ACTION_CODE=click.
        if (!StringUtil.isEmpty(this.pageCode)) {
            ToastUtil.toastInDebug(BaseApp.getInstance(), pageCode + " " + type);
            Map<String, String> map = new HashMap<>();
            map.put("ACTION_CODE", type);
            UMLogEvent.onEvent(pageCode, map);
        }
    }

    protected abstract int getContentViewId();

    @Override
    public void initTintBar(int colorId) {
        viewHelper.initTintBar(colorId);
    }

    @Override
    public Fragment getCurrentFragment() {
        return fragmentManagerDelegate.getCurrentFragment();
    }

    @Override
    public void addToBackStackFragment(int viewId, Fragment fragment) {
        fragmentManagerDelegate.addToBackStackFragment(viewId, fragment);
    }

    @Override
    public FragmentManager providerFragmentManager() {
        // This is the manager the delegate uses, so managed fragments are nested inside this
        // dialog.
        return getChildFragmentManager();
    }

    @Override
    public void selectFragment(List<Fragment> fragmentList, int viewId, Fragment fragment) {
        fragmentManagerDelegate.selectFragment(fragmentList, viewId, fragment);
    }

    @Override
    public void replaceFragment(int containerViewId, Fragment newFragment) {
        fragmentManagerDelegate.replaceFragment(containerViewId, newFragment);
    }

    @Override
    public void showFragment(int viewId, Fragment fragment) {
        fragmentManagerDelegate.showFragment(viewId, fragment);
    }

    @Override
    public void removeFragment(Fragment fragment) {
        fragmentManagerDelegate.removeFragment(fragment);
    }

    @Override
    public void release() {
    }

    /**
     * fragment可见状态判断
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // NBS is told about the visibility change before the framework handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void seNativeLightStatusBar(boolean light) {
    }

    /**
     * 等待框默认不能消失
     *
     * @param loadingText
     * @param cancelable
     */
    @Override
    public final void showProgress(String loadingText, boolean cancelable) {
        // Every showProgress overload ends here: int versions resolve the string first, and
        // one-argument versions pass cancelable false. For example, showProgress(resId) becomes
        // showProgress(resId, false), which becomes showProgress(getString(resId), false).
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showProgress(loadingText, cancelable, null);
        }
    }

    @Override
    public final void showProgress(int loadingText, boolean cancelable) {
        if (!Util.isFragmentDetached(this)) {
            showProgress(getString(loadingText), cancelable);
        }
    }

    @Override
    public final void showProgress(String message) {
        if (!Util.isFragmentDetached(this)) {
            showProgress(message, false);
        }
    }

    @Override
    public final void showProgress(@StringRes int resId) {
        if (!Util.isFragmentDetached(this)) {
            showProgress(resId, false);
        }
    }

    @Override
    public void showProgressNewStyle(String loadingText, boolean cancelable) {
        if (!Util.isFragmentDetached(this)) {
            // When the dialog is already showing, only its text changes and the cancelable
            // argument is ignored.
            if (ztoProgressDialogV1 != null && ztoProgressDialogV1.isShowing()) {
                ztoProgressDialogV1.setMessage(loadingText);
            } else {
                // A fresh dialog is built when none is showing, including after
                // dismissNewProgressDialog has nulled the field.
                ztoProgressDialogV1 = new ZtoProgressDialog.Builder(getContext()).setMessage(loadingText).setCancelable(cancelable).build();
                ztoProgressDialogV1.show();
            }
        }

    }

    @Override
    public void showProgressNewStyle(int loadingText, boolean cancelable) {
        // The int and single-argument overloads all funnel into the String, boolean version, which
        // holds the detached check.
        showProgressNewStyle(getString(loadingText), cancelable);
    }

    @Override
    public void showProgressNewStyle(String message) {
        showProgressNewStyle(message, false);
    }

    @Override
    public void showProgressNewStyle(int resId) {
        showProgressNewStyle(getString(resId));
    }

    @Override
    public void dismissNewProgressDialog() {
        // Nothing happens once the activity is finishing; otherwise the dialog is closed and the
        // field is nulled so the next call builds a new one.
        if (!Util.isActivityFinish(getActivity())) {
            try {
                if (null != ztoProgressDialogV1 && ztoProgressDialogV1.isShowing()) {
                    ztoProgressDialogV1.dismiss();
                    ztoProgressDialogV1 = null;
                }
            } catch (Throwable e) {
                // Failures while dismissing are printed rather than thrown, so callers can call
                // this freely.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, then the viewHelper spinner and the new-style dialog are
        // closed; if an earlier step throws, the later ones are skipped and the error is printed.
        try {
            super.dismiss();
            viewHelper.dismiss();
            dismissNewProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showMessageDialog(int messageId, boolean isBack) {
        showMessageDialog(getString(messageId), isBack);
    }

    @Override
    public void showMessageDialog(String message, boolean isBack) {
        // A plain message dialog has no title and no first button, and the confirm_ok text on the
        // second button.
        showAlertDialog(isBack, null, message, null, null, getString(R.string.confirm_ok), null);
    }


    @Override
    public void showMessageDialog(boolean isBack, String message, ZTODialog.OnClickListener okListener) {
        showAlertDialog(isBack, null, message, null, null, getString(R.string.confirm_ok), okListener);
    }


    public <T extends View> T findViewById(@IdRes int id) {
        // The cast is unchecked, so the caller's expected type must match the real view class or a
        // ClassCastException occurs at the call site.
        return (T) mRootView.findViewById(id);
    }

    @Override
    public void showWaiting() {
        // Shows the please_waiting text as a non-cancelable spinner.
        viewHelper.showProgress(R.string.please_waiting, false);
    }

    @Override
    public void showConfirmation(String title, String message, CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation(title, message, listener);
    }

    @Override
    public void showInfo(String title, String message, CommonDialog.OnOKListener okListener) {
        viewHelper.showInfo(title, message, okListener);
    }

    @Override
    public void showInfo(String message, CommonDialog.OnOKListener okListener) {
        // The message-only variants pass an empty title.
        viewHelper.showInfo("", message, okListener);
    }

    @Override
    public void showInfo(int messageRes, CommonDialog.OnOKListener okListener) {
        viewHelper.showInfo("", getString(messageRes), okListener);
    }

    @Override
    public Context obtainContext() {
        return context;
    }

    @Override
    public Activity obtainActivity() {
        return activity;
    }

    @Override
    public FragmentManager obtainFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void showInfo(int messageRes) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showInfo(messageRes);
        }
    }

    @Override
    public void showError(String message) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showError(message);
        }
    }

    @Override
    public void showInfo(String message) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showInfo(message);
        }
    }

    /**
     * Each resource id is resolved to text before delegating, and nothing is shown while detached.
     */
    public void showConfirmation(@StringRes int titleRes, @StringRes int messageRes, CommonDialog.OnClickListener listener, @StringRes int firstButtonRes, @StringRes int secondButtonRes) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showConfirmation(getString(titleRes), getString(messageRes), listener, getString(firstButtonRes), getString(secondButtonRes));
        }
    }

    @Override
    public void showConfirmation(String title, String message, ConfimationOnListener listener, String firstButton, String secondButton) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showConfirmation(title, message, listener, firstButton, secondButton);
        }
    }

    @Override
    public void showConfirmation(String title, String message, CommonDialog.OnClickListener listener, String firstButton, String secondButton) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showConfirmation(title, message, listener, firstButton, secondButton);
        }
    }

    public void showConfirmation(String message, CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation("", message, listener);
    }

    public void showConfirmation(@StringRes int messageRes, CommonDialog.OnClickListener listener) {
        viewHelper.showConfirmation("", getString(messageRes), listener);
    }

    @Override
    public void showAlertDialog(int messageRes, int firstButtonRes, @Nullable ZTODialog.OnClickListener firstListener, int secondButtonRes, @Nullable ZTODialog.OnClickListener secondListener) {
        // Resource ids are resolved to text, the dialog is non-cancelable with no title, and the
        // call goes through the detached-checked overload below.
        showAlertDialog(false, null, getString(messageRes), getString(firstButtonRes), firstListener, getString(secondButtonRes), secondListener);
    }

    @Override
    public void showAlertDialog(CharSequence message, String firstButton, @Nullable ZTODialog.OnClickListener firstListener, String secondButton, @Nullable ZTODialog.OnClickListener secondListener) {
        showAlertDialog(false, null, message, firstButton, firstListener, secondButton, secondListener);
    }

    @Override
    public void showAlertDialog(CharSequence message, int messageRes, String firstButton, @Nullable ZTODialog.OnClickListener firstListener, String secondButton, @Nullable ZTODialog.OnClickListener secondListener) {
        // This and the next three overloads go straight to viewHelper with a message resource id
        // and no detached check of their own.
        viewHelper.showAlertDialog(false, null, message, messageRes, firstButton, firstListener, secondButton, secondListener);
    }

    @Override
    public void showAlertDialog(String tilte, CharSequence message, int messageRes, String firstButton, @Nullable ZTODialog.OnClickListener firstListener, String secondButton, @Nullable ZTODialog.OnClickListener secondListener) {
        viewHelper.showAlertDialog(false, tilte, message, messageRes, firstButton, firstListener, secondButton, secondListener);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, CharSequence message, int messageRes, String firstButton, @Nullable ZTODialog.OnClickListener firstListener, String secondButton, @Nullable ZTODialog.OnClickListener secondListener) {
        viewHelper.showAlertDialog(isCancelable, null, message, messageRes, firstButton, firstListener, secondButton, secondListener);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, int messageRes, int firstButtonRes, int secondButtonRes, @Nullable ZTODialog.OnClickListener firstListener, int secondButtonRes1, @Nullable ZTODialog.OnClickListener secondListener) {
        // Arguments shift by position into the seven-argument overload: messageRes becomes the
        // title, firstButtonRes the message, secondButtonRes the first button label, and
        // secondButtonRes1 the second.
        showAlertDialog(isCancelable, getString(messageRes), getString(firstButtonRes), getString(secondButtonRes), firstListener, getString(secondButtonRes1), secondListener);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, int messageRes, int firstButtonRes, int secondButtonRes, int message2Res, @Nullable ZTODialog.OnClickListener firstListener, int secondButtonRes1, @Nullable ZTODialog.OnClickListener secondListener) {
        // By position, messageRes text becomes the title, firstButtonRes text the message,
        // secondButtonRes stays the raw message resource id, message2Res text the first button,
        // and secondButtonRes1 the second.
        viewHelper.showAlertDialog(isCancelable, getString(messageRes), getString(firstButtonRes), secondButtonRes, getString(message2Res), firstListener, getString(secondButtonRes1), secondListener);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, String title, String message, int messageRes, String firstButton, @Nullable ZTODialog.OnClickListener firstListener, String secondButton, @Nullable ZTODialog.OnClickListener secondListener) {
        viewHelper.showAlertDialog(isCancelable, title, message, messageRes, firstButton, firstListener, secondButton, secondListener);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, @Nullable String title, CharSequence message, String firstButton, @Nullable ZTODialog.OnClickListener firstListener, CharSequence secondButton, @Nullable ZTODialog.OnClickListener secondListener) {
        // Overloads that reach this one, such as the res-id and message-only variants, inherit
        // this detached check.
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showAlertDialog(isCancelable, title, message, firstButton, firstListener, secondButton, secondListener);
        }
    }

    @Override
    public ZTODialog getAlertDialog(boolean isCancelable, @Nullable String title, CharSequence message, String firstButton, @Nullable ZTODialog.OnClickListener firstListener, String secondButton, @Nullable ZTODialog.OnClickListener secondListener) {
        return viewHelper.getAlertDialog(isCancelable, title, message, firstButton, firstListener, secondButton, secondListener);
    }

    /**
     * Always returns false, so callers treat the key as not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Subclasses return true to be registered in onViewCreated and unregistered in onDestroyView.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Delivered on the main thread; null events are dropped before the subclass hook runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null)
            receiveEvent(event);
    }

    /**
     * Empty by default; subclasses that enable EventBus override it to handle events.
     */
    public void receiveEvent(Event event) {
    }
}
