/*
 * Refresh-list view for two-hour tasks, adding nothing to IBaseRefreshView.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import com.brivitro.base.ui.refresh.IBaseRefreshView;

public interface TwoHourRefreshView extends IBaseRefreshView {
}
