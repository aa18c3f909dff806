package com.brivitro.base.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.brivitro.base.ui.widget.CommonDialog;
import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 页面（Activity / Fragment）给 Presenter 用的界面能力：提示、进度、对话框、页面跳转
 */
public interface IBaseView extends IProgressView {

    void toast(int resId);

    void toast(String text);

    void startActivity(Class<? extends Activity> targetActivity);

    ProgressDialog progress(String msg);

    void initTintBar(int resId);

    void seNativeLightStatusBar(boolean lightTintBar);

    void release();

    void showProgress(String message);

    void showProgress(int message);

    void showProgress(String message, boolean cancelable);

    void showProgress(int message, boolean cancelable);

    /**
     * 新样式的进度框；没有新样式的页面用普通进度框
     */
    default void showProgressNewStyle(String message) {
        showProgress(message);
    }

    default void showProgressNewStyle(int message) {
        showProgress(message);
    }

    default void showProgressNewStyle(String message, boolean cancelable) {
        showProgress(message, cancelable);
    }

    default void showProgressNewStyle(int message, boolean cancelable) {
        showProgress(message, cancelable);
    }

    default void dismissNewProgressDialog() {
        dismiss();
    }

    void dismiss();

    default void hideProgress() {
        dismiss();
    }

    default void cancelProgress() {
        dismiss();
    }

    default void removeProgress() {
        dismiss();
    }

    /**
     * 关闭页面
     */
    default void closeActivity() {
        Activity activity = obtainActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    void showWaiting();

    void showMessageDialog(int stringId, boolean cancelable);

    void showMessageDialog(String message, boolean cancelable);

    void showMessageDialog(boolean cancelable, String message, ZTODialog.OnClickListener onClickListener);

    void showInfo(int resId);

    void showInfo(String msg);

    void showInfo(String msg, CommonDialog.OnOKListener listener);

    void showInfo(int msgId, CommonDialog.OnOKListener listener);

    void showInfo(String title, String msg, CommonDialog.OnOKListener listener);

    void showError(String msg);

    /** 提示一句话（值班预警的上传失败等） */
    default void showMessage(String message) {
        toast(message);
    }

    void showConfirmation(String title, String msg, CommonDialog.OnClickListener listener);

    /**
     * 确认框：确认后对话框关闭并回调
     */
    default void showConfirmation(String msg, com.brivitro.base.utils.DialogUtil.OnConfirmListener listener) {
        showConfirmation("", msg, listener);
    }

    default void showConfirmation(int msg, com.brivitro.base.utils.DialogUtil.OnConfirmListener listener) {
        showConfirmation("", obtainContext().getString(msg), listener);
    }

    default void showConfirmation(int title, int msg, com.brivitro.base.utils.DialogUtil.OnConfirmListener listener) {
        showConfirmation(obtainContext().getString(title), obtainContext().getString(msg), listener);
    }

    default void showConfirmation(String title, String msg, com.brivitro.base.utils.DialogUtil.OnConfirmListener listener) {
        showConfirmation(title, msg, (CommonDialog.OnClickListener) dialog -> {
            dialog.dismiss();
            listener.onConfirm();
        });
    }

    void showConfirmation(String title, String msg, CommonDialog.OnClickListener listener, String msgOk, String msgCancel);

    /**
     * 确认框（标题、内容、确定/取消按钮文字均为资源）：点确定后对话框关闭并回调
     */
    default void showConfirmation(int title, int msg, com.brivitro.base.ui.widget.ZTOAlertDialog.OnPositiveListener listener, int msgOk, int msgCancel) {
        showConfirmation(obtainContext().getString(title), obtainContext().getString(msg), (CommonDialog.OnClickListener) dialog -> {
            dialog.dismiss();
            listener.onPositive();
        }, obtainContext().getString(msgOk), obtainContext().getString(msgCancel));
    }

    void showConfirmation(String title, String msg, ConfimationOnListener listener, String msgOk, String msgCancel);

    void showAlertDialog(int message, int negative, ZTODialog.OnClickListener negativeListener, int positive, ZTODialog.OnClickListener positiveListener);

    void showAlertDialog(CharSequence message, String negative, ZTODialog.OnClickListener negativeListener, String positive, ZTODialog.OnClickListener positiveListener);

    /**
     * dialogType：对话框类型，交给 {@link ZTODialog#setDialogType(int)}
     */
    void showAlertDialog(CharSequence message, int dialogType, String negative, ZTODialog.OnClickListener negativeListener, String positive, ZTODialog.OnClickListener positiveListener);

    default void showAlertDialog(String title, CharSequence message, int dialogType, String negative, ZTODialog.OnClickListener negativeListener, String positive, ZTODialog.OnClickListener positiveListener) {
        showAlertDialog(false, title, message == null ? null : message.toString(), dialogType, negative, negativeListener, positive, positiveListener);
    }

    void showAlertDialog(boolean cancelable, CharSequence message, int dialogType, String negative, ZTODialog.OnClickListener negativeListener, String positive, ZTODialog.OnClickListener positiveListener);

    void showAlertDialog(boolean cancelable, String title, CharSequence message, String negative, ZTODialog.OnClickListener negativeListener, CharSequence positive, ZTODialog.OnClickListener positiveListener);

    void showAlertDialog(boolean cancelable, String title, String message, int dialogType, String negative, ZTODialog.OnClickListener negativeListener, String positive, ZTODialog.OnClickListener positiveListener);

    void showAlertDialog(boolean cancelable, int title, int message, int negative, ZTODialog.OnClickListener negativeListener, int positive, ZTODialog.OnClickListener positiveListener);

    void showAlertDialog(boolean cancelable, int title, int message, int dialogType, int negative, ZTODialog.OnClickListener negativeListener, int positive, ZTODialog.OnClickListener positiveListener);

    ZTODialog getAlertDialog(boolean cancelable, String title, CharSequence message, String negative, ZTODialog.OnClickListener negativeListener, String positive, ZTODialog.OnClickListener positiveListener);

    void logPageAction(String actionCode);

    Context obtainContext();

    Activity obtainActivity();

    /** 同 obtainActivity()；Fragment 用它自己的 getActivity() */
    default Activity getActivity() {
        return obtainActivity();
    }

    FragmentManager obtainFragmentManager();
}
