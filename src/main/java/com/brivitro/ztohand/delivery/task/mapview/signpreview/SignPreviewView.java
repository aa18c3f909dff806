/*
 * Declares what the sign-preview presenter needs from its screen: list and empty states, total and
 * selected counts that it reads back, select mode, and starting the sign flow. The two default
 * showAlertDialog methods end in the same ViewHelper dialog; the resource-id overload resolves its
 * strings first.
 */
package com.brivitro.ztohand.delivery.task.mapview.signpreview;

import android.content.Context;
import android.content.DialogInterface;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

import java.util.List;

public interface SignPreviewView extends IBaseView {
    void showSearchResults(List<DeliveryTaskBean> tasks);

    void showMatchedTasks(List<DeliveryTaskBean> tasks);

    void showEmptyState();

    /**
     * The selected and total counts are stored by the view. The presenter reads them back to
     * decide what to select or clear.
     */
    void setSelectedCount(int count);

    int getSelectedCount();

    int getTotalCount();

    void setTotalCount(int count);

    void showListState();

    void enterSelectMode();

    boolean isSelectMode();

    void clearSelectMode();

    void refreshList();

    void hideSearchBar();

    void showNoWaybillHint();

    /**
     * Receives one entry per task to sign, converted from the presenter's task beans.
     */
    void startSign(AllSignEntity... entries);

    /**
     * 两个按钮的提示框（文字为资源）：点击后关闭并回调
     */
    default void showAlertDialog(int message, int negative, DialogInterface.OnClickListener negativeListener, int positive, DialogInterface.OnClickListener positiveListener) {
        // Resource ids need a Context to become text. The resolved strings are passed to the
        // String overload, so both overloads show the same dialog.
        Context context = obtainContext();
        showAlertDialog(context.getString(message), context.getString(negative), negativeListener, context.getString(positive), positiveListener);
    }

    default void showAlertDialog(String message, String negative, DialogInterface.OnClickListener negativeListener, String positive, DialogInterface.OnClickListener positiveListener) {
        new ViewHelper(obtainActivity()).showAlertDialog(false, null, message, negative, negativeListener, positive, positiveListener);
    }
}
