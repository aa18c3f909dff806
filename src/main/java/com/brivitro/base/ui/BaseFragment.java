/*
 * Abstract base for the app's fragments: it inflates the layout a subclass names, binds views, and
 * wraps each lifecycle callback with performance-tracing and analytics calls. Context and Activity
 * are captured in onAttach, the view helper in onCreate, and the view binder and fragment-manager
 * delegate in onCreateView, so the toast, dialog, progress and child-fragment methods work only
 * after those steps have run. Most UI helpers do nothing once the fragment is detached and
 * otherwise forward to the view helper, while the newer progress style keeps its own dialog.
 * Opt-in event-bus registration runs from onViewCreated to onDestroyView, which also unbinds views
 * and dismisses any progress dialog.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.permission.request.PermissionRequester;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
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

/**
 * Subclasses supply the layout through getContentViewId and their setup through initView;
 * everything else has a default that can be overridden.
 */
@NBSInstrumented
public abstract class BaseFragment extends Fragment implements FragmentManagerDelegate, FragmentManagerProvider, IBaseView {
    public NBSTraceUnit _nbs_trace;
    protected PermissionRequester rxPermissions;
    protected View mRootView;
    protected Unbinder unbinder;
    private ViewHelper viewHelper;

    /**
     * Assigned in onCreateView, so replaceFragment, removeFragment and the other
     * fragment-switching calls must not run before the view exists.
     */
    protected FragmentManagerDelegate fragmentManagerDelegate;

    /**
     * Default keeps the key unhandled by returning false; subclasses return true to consume it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected abstract int getContentViewId();

    /**
     * The newer-style progress dialog, kept so that a second show call can update its text instead
     * of stacking a new dialog, and set back to null when dismissed.
     */
    private ZtoProgressDialog ztoProgressDialogV1;

    /**
     * Set in onAttach and not cleared anywhere in this class.
     */
    public Context context;

    public Activity activity;

    //用于埋点
    protected String pageCode;

    @Override
    public void onAttach(Context context) {
        // The context is stored before PermissionRequester is built, because obtainActivity simply
        // returns the activity field assigned here.
        super.onAttach(context);
        this.context = context;
        this.activity = (Activity) context;
        // If construction throws, the failure is only printed and rxPermissions stays null, so
        // subclasses should check it before use.
        try {
            rxPermissions = new PermissionRequester(obtainActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // The tracing session is opened before super.onStart and closed after it, so the recorded
        // span covers the framework's start work; onResume and onCreateView use the same
        // bracketing.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), BaseFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), BaseFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
        // The analytics pause is reported after the framework pause; onHiddenChanged reports the
        // same pause and resume for hide and show transactions, which do not trigger these
        // callbacks.
        UMLogEvent.onPause(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Every toast, progress and dialog method below goes through this helper, so none of them
        // can be called before onCreate.
        viewHelper = new ViewHelper(getActivity());
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), BaseFragment.class.getName(), container);
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        //点击区域不穿透
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, mRootView);
        fragmentManagerDelegate = new FragmentManagerDelegateImpl(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), BaseFragment.class.getName());
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before registration, so a subclass can finish setting up views before any
        // event is delivered to receiveEvent.
        initView(savedInstanceState);
        // isRegisterEventBus is checked again in onDestroyView, so it must return the same value
        // at both points or registration and unregistration will not match.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), BaseFragment.class.getName());
        super.onResume();
        UMLogEvent.onResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), BaseFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events arriving once the views are gone, unbind releases the
        // bound views, and dismiss closes both progress dialog styles.
        super.onDestroyView();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        dismiss();
    }

    /**
     * Runs on the main thread whenever the fragment is registered; a null event is dropped and any
     * other event is passed to receiveEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Defaults to false; a subclass returns true to receive events through receiveEvent.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Empty hook, called on the main thread for each non-null event.
     */
    public void receiveEvent(Event event) {
    }

    /**
     * Looks inside the inflated root, so it throws before onCreateView has set mRootView.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void startActivity(Class<? extends Activity> activityClass) {
        viewHelper.startActivity(activityClass);
    }

    @Override
    public void toast(String message) {
        // Toasts are dropped silently while the fragment is detached.
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showToast(message);
        }
    }

    @Override
    public void toast(int messageResId) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showToast(messageResId);
        }
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    public void showWaiting() {
        // Unlike the other progress methods, this one has no detached check and always shows a
        // non-cancelable dialog with the standard waiting text.
        viewHelper.showProgress(R.string.please_waiting, false);
    }

    @Override
    public ProgressDialog progress(String message) {
        // Shows a non-cancelable dialog and hands it back to the caller; there is no detached
        // check.
        return viewHelper.showProgressUnsafe(message, false);
    }

    @Override
    public void dismiss() {
        // Both dialog styles are closed, and any exception is printed rather than thrown, because
        // onDestroyView calls this during teardown.
        try {
            viewHelper.dismiss();
            dismissNewProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showProgress(String message) {
        if (!Util.isFragmentDetached(this)) {
            // The detached check is repeated in the two-argument overload, so a single call such
            // as showProgress("Loading") reaches the helper as showProgress("Loading", false,
            // null).
            showProgress(message, false);
        }
    }

    @Override
    public final void showProgress(String message, boolean cancelable) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showProgress(message, cancelable, null);
        }
    }

    @Override
    public final void showProgress(@StringRes int messageResId) {
        if (!Util.isFragmentDetached(this)) {
            showProgress(messageResId, false);
        }
    }

    @Override
    public void showProgressNewStyle(String message) {
        showProgressNewStyle(message, false);
    }

    @Override
    public void showProgressNewStyle(int messageResId) {
        // Resolves the string and keeps the non-cancelable default.
        showProgressNewStyle(getString(messageResId));
    }

    @Override
    public final void showProgress(int messageResId, boolean cancelable) {
        if (!Util.isFragmentDetached(this)) {
            // getString needs the fragment to be attached, which is why it is only resolved after
            // the detached check.
            showProgress(getString(messageResId), cancelable);
        }
    }

    @Override
    public void showProgressNewStyle(String message, boolean cancelable) {
        if (!Util.isFragmentDetached(this)) {
            // A dialog that is already showing is reused: only its message changes and the
            // cancelable argument is ignored. For example, showing "Loading" and then "Saving"
            // with cancelable true leaves a single non-cancelable dialog reading "Saving".
            if (ztoProgressDialogV1 != null && ztoProgressDialogV1.isShowing()) {
                ztoProgressDialogV1.setMessage(message);
            } else {
                ztoProgressDialogV1 = new ZtoProgressDialog.Builder(getContext()).setMessage(message).setCancelable(cancelable).create();
                ztoProgressDialogV1.show();
            }
        }
    }

    @Override
    public void showProgressNewStyle(int messageResId, boolean cancelable) {
        showProgressNewStyle(getString(messageResId), cancelable);
    }

    @Override
    public void dismissNewProgressDialog() {
        // Nothing is dismissed once the host activity is finishing; the field is cleared only when
        // a dialog was actually showing, and any Throwable is printed and swallowed.
        if (!Util.isActivityFinish(getActivity())) {
            try {
                if (ztoProgressDialogV1 != null && ztoProgressDialogV1.isShowing()) {
                    ztoProgressDialogV1.dismiss();
                    ztoProgressDialogV1 = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessageDialog(String message, boolean isCancel) {
        // Builds a single-button dialog: no title, no negative button, and a confirm button using
        // the standard OK text with no listener.
        showAlertDialog(isCancel, null, message, null, null, getString(R.string.confirm_ok), null);
    }

    @Override
    public void showMessageDialog(int messageResId, boolean isCancel) {
        showMessageDialog(getString(messageResId), isCancel);
    }

    @Override
    public void showMessageDialog(boolean isCancel, String message, ZTODialog.OnClickListener onClickListener) {
        // Same dialog as above, but the OK button reports to onClickListener.
        showAlertDialog(isCancel, null, message, null, null, getString(R.string.confirm_ok), onClickListener);
    }

    @Override
    public void showInfo(int resultResId) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showInfo(resultResId);
        }
    }

    @Override
    public void showInfo(String result) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showInfo(result);
        }
    }

    @Override
    public void showError(String errorResult) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showError(errorResult);
        }
    }

    @Override
    public void showConfirmation(String title, String message, CommonDialog.OnClickListener OnClickListener) {
        // This overload, along with the message-only and string-resource ones below and the
        // showInfo overloads that take a callback, has no detached check.
        viewHelper.showConfirmation(title, message, OnClickListener);
    }

    public void showConfirmation(String message, CommonDialog.OnClickListener OnClickListener) {
        // An empty title is passed, so the helper decides how a title-less confirmation looks.
        viewHelper.showConfirmation("", message, OnClickListener);
    }

    public void showConfirmation(@StringRes int messageResId, CommonDialog.OnClickListener OnClickListener) {
        viewHelper.showConfirmation("", getString(messageResId), OnClickListener);
    }

    public void showConfirmation(@StringRes int title, @StringRes int messageResId, CommonDialog.OnClickListener OnClickListener, @StringRes int positiveText, @StringRes int negativeText) {
        if (!Util.isFragmentDetached(this)) {
            // All four string resources are resolved only after the detached check, since
            // getString fails on an unattached fragment.
            viewHelper.showConfirmation(getString(title), getString(messageResId), OnClickListener, getString(positiveText), getString(negativeText));
        }
    }

    @Override
    public void showConfirmation(String title, String message, CommonDialog.OnClickListener onOKListener, String positiveText, String negativeText) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showConfirmation(title, message, onOKListener, positiveText, negativeText);
        }
    }

    @Override
    public void showConfirmation(String title, String message, ConfimationOnListener confimationOnListener, String positiveText, String negativeText) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showConfirmation(title, message, confimationOnListener, positiveText, negativeText);
        }
    }

    @Override
    public void showInfo(String msg, CommonDialog.OnOKListener callback) {
        // The title is passed as an empty string, and msgId in the next overload is resolved with
        // getString before forwarding.
        viewHelper.showInfo("", msg, callback);
    }

    @Override
    public void showInfo(int msgId, CommonDialog.OnOKListener callback) {
        viewHelper.showInfo("", getString(msgId), callback);
    }

    @Override
    public void showInfo(String title, String msg, CommonDialog.OnOKListener callback) {
        viewHelper.showInfo(title, msg, callback);
    }

    @Override
    public void showAlertDialog(int messageId, int negativeId, ZTODialog.OnClickListener negativeListener, int positiveId, ZTODialog.OnClickListener positiveListener) {
        // Resolves three string resources and forwards them as a non-cancelable dialog with no
        // title.
        showAlertDialog(false, null, getString(messageId), getString(negativeId), negativeListener, getString(positiveId), positiveListener);
    }

    @Override
    public void showAlertDialog(CharSequence message, String negativeText, ZTODialog.OnClickListener negativeListener, String positiveText, ZTODialog.OnClickListener positiveListener) {
        showAlertDialog(false, null, message, negativeText, negativeListener, positiveText, positiveListener);
    }

    @Override
    public void showAlertDialog(CharSequence message, int positiveResId, String negativeText, ZTODialog.OnClickListener negativeListener, String positiveText, ZTODialog.OnClickListener positiveListener) {
        viewHelper.showAlertDialog(false, null, message, positiveResId, negativeText, negativeListener, positiveText, positiveListener);
    }

    @Override
    public void showAlertDialog(String title, CharSequence message, int resId, String negativeText, ZTODialog.OnClickListener negativeListener, String positiveText, ZTODialog.OnClickListener positiveListener) {
        viewHelper.showAlertDialog(false, title, message, resId, negativeText, negativeListener, positiveText, positiveListener);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, int messageId, int negativeId, int rid, ZTODialog.OnClickListener onclick2, int messageid, ZTODialog.OnClickListener onclick3) {
        // The four string IDs are resolved in order and passed as title, message, negative text
        // and positive text of the overload that checks for detachment.
        showAlertDialog(isCancelable, getString(messageId), getString(negativeId), getString(rid), onclick2, getString(messageid), onclick3);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, int titleId, int messageId, int resId, int negativeId, ZTODialog.OnClickListener onclick2, int positiveId, ZTODialog.OnClickListener onclick3) {
        // Every ID except resId is resolved to a string here; resId goes to the helper unchanged.
        viewHelper.showAlertDialog(isCancelable, getString(titleId), getString(messageId), resId, getString(negativeId), onclick2, getString(positiveId), onclick3);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, CharSequence message, int negativeId, String negativeText, ZTODialog.OnClickListener negativeListener, String positiveText, ZTODialog.OnClickListener positiveListener) {
        // Forwards with a null title; negativeId is passed in the helper's integer slot unchanged.
        viewHelper.showAlertDialog(isCancelable, null, message, negativeId, negativeText, negativeListener, positiveText, positiveListener);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, String title, String message, int negativeId, String rid, ZTODialog.OnClickListener onclick1, String messageid, ZTODialog.OnClickListener onclick2) {
        viewHelper.showAlertDialog(isCancelable, title, message, negativeId, rid, onclick1, messageid, onclick2);
    }

    @Override
    public void showAlertDialog(boolean isCancelable, @Nullable String title, CharSequence message, String negativeText, ZTODialog.OnClickListener negativeListener, CharSequence positiveText, ZTODialog.OnClickListener positiveListener) {
        if (!Util.isFragmentDetached(this)) {
            viewHelper.showAlertDialog(isCancelable, title, message, negativeText, negativeListener, positiveText, positiveListener);
        }
    }

    @Override
    public ZTODialog getAlertDialog(boolean isCancelable, @Nullable String title, CharSequence message, String negativeText, ZTODialog.OnClickListener negativeListener, String positiveText, ZTODialog.OnClickListener positiveListener) {
        // Returns the helper's dialog without the detached check the show overloads make.
        return viewHelper.getAlertDialog(isCancelable, title, message, negativeText, negativeListener, positiveText, positiveListener);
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
        // Child fragment manager, so fragments switched through this class are nested inside this
        // fragment rather than placed in the activity.
        return getChildFragmentManager();
    }

    @Override
    public void initTintBar(int tintResId) {
        viewHelper.initTintBar(tintResId);
    }

    @Override
    public void seNativeLightStatusBar(boolean dark) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { // 返回fragment
            UMLogEvent.onResume(this);
        } else {
            UMLogEvent.onPause(this);
        }
    }

    @Override
    public void logPageAction(String actionCode) {
        // Only logs when a subclass has set pageCode. With pageCode "P1" and actionCode "A", a
        // debug-only toast shows "P1 A" and event P1 is sent with the map {ACTION_CODE=A}.
        if (!StringUtil.isEmpty(pageCode)) {
            ToastUtil.toastInDebug(BaseApp.getInstance(), pageCode + " " + actionCode);
            Map<String, String> map = new HashMap<>();
            map.put("ACTION_CODE", actionCode);
            UMLogEvent.onEvent(pageCode, map);
        }
    }

    /**
     * The same event with more parameters (e.g. the label a delete was made on).
     */
    public void logPageAction(String actionCode, Map<String, String> params) {
        if (!StringUtil.isEmpty(pageCode)) {
            ToastUtil.toastInDebug(BaseApp.getInstance(), pageCode + " " + actionCode);
            // The caller's map is copied, so params must not be null; ACTION_CODE is put last and
            // replaces any entry with that key in params.
            Map<String, String> map = new HashMap<>(params);
            map.put("ACTION_CODE", actionCode);
            UMLogEvent.onEvent(pageCode, map);
        }
    }

    @Override
    public void replaceFragment(int fragmentContentId, Fragment fragment) {
        fragmentManagerDelegate.replaceFragment(fragmentContentId, fragment);
    }

    @Override
    public void removeFragment(Fragment fragment) {
        fragmentManagerDelegate.removeFragment(fragment);
    }

    @Override
    public void addToBackStackFragment(int fragmentContentId, Fragment fragment) {
        fragmentManagerDelegate.addToBackStackFragment(fragmentContentId, fragment);
    }

    @Override
    public void showFragment(int fragmentContentId, Fragment fragment) {
        // Any Throwable from the transaction is printed and swallowed, so the caller gets no
        // signal that the fragment was not shown; selectFragment below behaves the same way.
        try {
            fragmentManagerDelegate.showFragment(fragmentContentId, fragment);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public FragmentManager providerFragmentManager() {
        // Returns the same child manager as obtainFragmentManager, for users of the provider
        // interface.
        return getChildFragmentManager();
    }

    @Override
    public Fragment getCurrentFragment() {
        // Reads through the delegate, so it is only valid after onCreateView.
        return fragmentManagerDelegate.getCurrentFragment();
    }

    public void setVisible(boolean showFragmentBlock) {

    }

    @Override
    public void selectFragment(List<Fragment> fragments, int fragmentContentId, Fragment fragment) {
        try {
            fragmentManagerDelegate.selectFragment(fragments, fragmentContentId, fragment);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {

    }
}
