/*
 * View contract for the print-form screen, extending the base view so a presenter can show order
 * details and real-name results, control printing state, report print outcomes and open dialogs.
 */
package com.brivitro.ztohand.pickup.collection.printform;

import android.content.DialogInterface;
import android.view.View;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

/**
 * 打印页面View
 */
public interface PrintFormView extends IBaseView {

    void showOrderDetail(OrderInfoBean orderInfoBean);

    void showRealNameResult(DaiChuLiItem pendingItem, RealNameBean result);

    /**
     * Takes varargs, so callers may pass zero, one or several tasks to run once printing finishes.
     */
    void runAfterPrint(Runnable... runnable);

    void setPrintEnabled(boolean enable);

    boolean isPrinting();

    void showPrintResult(OrderInfoBean orderInfoBean, String extra);

    void showReprintDialog(OrderInfoBean orderInfoBean);

    void onPrintStart();

    void setDelayTime(long delayTime);

    void updatePendingItem(DaiChuLiItem pendingItem, int position);

    /**
     * 打印表单重新显示（打印失败后可再打）
     */
    void show();

    void showProgress();

    void dismissProgress();

    void toast(Throwable throwable);

    /**
     * 打印数据已交打印机
     */
    void runPrint();

    void showErrorOrderDialog(String title, String message, View.OnClickListener onClickListener);

    /**
     * Two-button dialog: each label is paired with the listener called when that button is
     * pressed.
     */
    void showAlertDialog(String message, String negative, DialogInterface.OnClickListener negativeListener,
                         String positive, DialogInterface.OnClickListener positiveListener);
}
