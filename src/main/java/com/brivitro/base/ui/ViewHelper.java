package com.brivitro.base.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.router.RouterConfig;
import com.brivitro.base.ui.widget.CommonDialog;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.LightStatusBarUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztobase.R;

/**
 * 页面的界面助手：Toast、进度框、提示框、状态栏，BaseActivity / BaseFragment 都交给它做
 */
public class ViewHelper {
    private final Activity activity;
    private Toast toast;
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeRefreshLayout;

    public ViewHelper(Activity activity) {
        this.activity = activity;
    }

    private boolean isGone() {
        return activity == null || activity.isFinishing();
    }

    public void showToast(int resId) {
        if (activity != null) {
            showToast(activity.getString(resId));
        }
    }

    public void showToast(String text) {
        if (activity == null || StringUtil.isEmpty(text)) {
            return;
        }
        dismissToast();
        toast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showTipToast(int resId) {
        showToast(resId);
    }

    public void dismissToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public void startActivity(Class<? extends Activity> targetActivity) {
        activity.startActivity(new Intent(activity, targetActivity));
    }

    /**
     * 显示进度框并返回它；页面已关闭时也照样创建（调用方自己判断）
     */
    public ProgressDialog showProgressUnsafe(String message, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(null);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public void showProgress(int message, boolean cancelable) {
        if (activity != null) {
            showProgress(activity.getString(message), cancelable, null);
        }
    }

    /**
     * 显示进度框（已在显示时只换文字）；页面已关闭时不显示
     */
    public void showProgress(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (isGone()) {
            return;
        }
        showProgressUnsafe(message, cancelable).setOnCancelListener(cancelListener);
    }

    /**
     * 再次显示进度框（文字为最近一次设置的）；页面已关闭或从未显示过时不显示
     */
    public void showProgress() {
        if (!isGone() && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void setMessage(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    /**
     * 关掉进度框和下拉刷新的转圈
     */
    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void hideProgress() {
        dismiss();
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void initTintBar(int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity != null) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }

    public void seNativeLightStatusBar(boolean lightTintBar) {
        if (lightTintBar) {
            LightStatusBarUtil.setLightStatusBar(activity);
        } else {
            LightStatusBarUtil.clearLightStatusBar(activity);
        }
    }

    @TargetApi(19)
    public void setTranslucentStatus(boolean status) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (status) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }

    public void showInfo(int resId) {
        showInfo(activity.getString(resId));
    }

    public void showInfo(String msg) {
        showInfo("", msg, null);
    }

    public void showError(String msg) {
        showInfo(activity.getString(R.string.base_error_title), msg, null);
    }

    public void showInfo(String title, String msg, CommonDialog.OnOKListener listener) {
        if (isGone()) {
            return;
        }
        CommonDialog.info(activity, title, msg, activity.getString(R.string.confirm_ok), listener);
    }

    public void showConfirmation(String title, String msg, CommonDialog.OnClickListener listener) {
        showConfirmation(title, msg, listener, activity.getString(R.string.confirm_ok), activity.getString(R.string.base_cancel));
    }

    public void showConfirmation(String title, String msg, CommonDialog.OnClickListener listener, String msgOk, String msgCancel) {
        if (isGone()) {
            return;
        }
        CommonDialog.confirm(activity, title, msg, msgOk, msgCancel, listener);
    }

    public void showConfirmation(String title, String msg, final ConfimationOnListener listener, String msgOk, String msgCancel) {
        if (isGone()) {
            return;
        }
        new ZTOAlertDialog(activity).setCancelable(false).setTitle(title).setMessage(msg)
                .setNegativeCharSequence(msgCancel)
                .setOnNegativeListener((dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setPositiveCharSequence(msgOk)
                .setOnPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }

    /**
     * 确认框按钮的回调：which 为 DialogInterface.BUTTON_POSITIVE 或 BUTTON_NEGATIVE
     */
    public interface OnDialogClickListener {
        void onClick(ViewHelper vh, int which);
    }

    /**
     * 确认框：点任一按钮关闭对话框，再把被点的按钮交给 listener
     */
    public void showConfirmation(String title, String msg, final OnDialogClickListener listener, String msgOk, String msgCancel) {
        if (isGone()) {
            return;
        }
        ZTODialog.OnClickListener click = (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(this, which);
            }
        };
        new ZTOAlertDialog(activity).setCancelable(false).setTitle(title).setMessage(msg)
                .setNegativeCharSequence(msgCancel)
                .setOnNegativeListener(click)
                .setPositiveCharSequence(msgOk)
                .setOnPositiveListener(click)
                .show();
    }

    /**
     * 打开打印机列表，去连接设备
     */
    public void toDeviceSettings() {
        RouterUtil.navigate(activity, RouterConfig.ACTIVITY_DEVICE_PRINTERS);
    }

    /**
     * 等 view 下一次布局完成后调用一次 listener（之后自动移除）
     */
    public static void addOnGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onGlobalLayout();
            }
        });
    }

    /**
     * 两个按钮的提示框；按钮文字为空的不显示，监听为空时点击只关闭
     */
    public ZTODialog getAlertDialog(boolean cancelable, String title, CharSequence message, String negative,
                                   ZTODialog.OnClickListener negativeListener, CharSequence positive,
                                   ZTODialog.OnClickListener positiveListener) {
        ZTODialog dialog = new ZTOAlertDialog(activity).setCancelable(cancelable).setTitle(title).setMessage(message);
        if (!StringUtil.isEmpty(negative)) {
            dialog.setNegativeCharSequence(negative).setOnNegativeListener(closing(negativeListener));
        }
        if (!StringUtil.isEmpty(positive)) {
            dialog.setPositiveCharSequence(positive).setOnPositiveListener(closing(positiveListener));
        }
        return dialog;
    }

    private static ZTODialog.OnClickListener closing(ZTODialog.OnClickListener listener) {
        return listener != null ? listener : (dialog, which) -> dialog.dismiss();
    }

    public void showAlertDialog(boolean cancelable, String title, CharSequence message, String negative,
                                ZTODialog.OnClickListener negativeListener, CharSequence positive,
                                ZTODialog.OnClickListener positiveListener) {
        if (isGone()) {
            return;
        }
        getAlertDialog(cancelable, title, message, negative, negativeListener, positive, positiveListener).show();
    }

    public void showAlertDialog(boolean cancelable, String title, CharSequence message, int dialogType, String negative,
                                ZTODialog.OnClickListener negativeListener, String positive,
                                ZTODialog.OnClickListener positiveListener) {
        if (isGone()) {
            return;
        }
        getAlertDialog(cancelable, title, message, negative, negativeListener, positive, positiveListener)
                .setDialogType(dialogType).show();
    }

    /**
     * 按钮监听为 DialogInterface.OnClickListener 的写法：点击后关闭对话框再回调
     */
    public void showAlertDialog(boolean cancelable, String title, CharSequence message, String negative,
                                DialogInterface.OnClickListener negativeListener, CharSequence positive,
                                DialogInterface.OnClickListener positiveListener) {
        showAlertDialog(cancelable, title, message, negative, closing(negativeListener), positive, closing(positiveListener));
    }

    /**
     * 按钮动作为 Runnable 的写法：点击后关闭对话框再执行
     */
    public void showAlertDialog(boolean cancelable, String title, CharSequence message, String negative,
                                Runnable negativeAction, CharSequence positive, Runnable positiveAction) {
        showAlertDialog(cancelable, title, message, negative,
                negativeAction == null ? null : (DialogInterface.OnClickListener) (d, w) -> negativeAction.run(), positive,
                positiveAction == null ? null : (DialogInterface.OnClickListener) (d, w) -> positiveAction.run());
    }

    private static ZTODialog.OnClickListener closing(DialogInterface.OnClickListener listener) {
        return listener == null ? null : (dialog, which) -> {
            dialog.dismiss();
            listener.onClick(dialog.getDialog(), which);
        };
    }

    public void setText(int id, CharSequence text) {
        View view = activity.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setVisibility(int id, int visibility) {
        View view = activity.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
