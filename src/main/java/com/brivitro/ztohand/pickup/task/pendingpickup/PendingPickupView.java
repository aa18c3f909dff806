package com.brivitro.ztohand.pickup.task.pendingpickup;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;

/**
 * A pending-pickup tab as its print helper ({@link OrderPrintHelper}) and task loader see it.
 */
public interface PendingPickupView extends IBaseView {

    /** A task was handled: reload the tab's counts and handled orders. */
    void finishTask();

    /** Asks before going on (for example an international order); the action runs on confirm. */
    void showConfirm(String content, Runnable confirmAction);

    /** A choice between two ways (for example print locally or through the cloud). */
    void showDialog(String title, String content, String localBtnText, ZTODialog.OnClickListener localBtnListener,
                    String onlineBtnText, ZTODialog.OnClickListener onlineBtnListener);

    /** Tells the app a long job started (event 1500). */
    void showLoadingDialog();

    /** The orders ticked, for the host's counter. */
    void showSelectedIds(int[] printStatusList);

    /** Batch print progress: order index (from 1) of size; index reaching size ends it. */
    void showPrintProgress(int index, int size);

    /** An order needs the record screen (missing data): open it with the order filled in. */
    void updateItem(DaiChuLiItem item, int position, int childPosition);

    /** A result to read, closed only by its button. */
    void showMessage(String title, String content);
}
