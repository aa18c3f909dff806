package com.brivitro.ztohand.pickup.task;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.ReceiveTaskCountResponse;

/**
 * A task tab that shows its order count on the task screen ({@link PickupTaskPresenter}).
 */
public interface PickupTaskCallback extends IBaseView {

    /** The tab's count (agreement orders). */
    default void updateTaskCount(ReceiveTaskCountResponse response) {
    }

    /** The tab's count (two-hour orders). */
    default void onTaskCount(ReceiveTaskCountResponse response) {
        updateTaskCount(response);
    }

    /** Asks the tab to count again. */
    default void refreshReceiveCount() {
    }
}
