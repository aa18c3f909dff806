/*
 * A list view that, beyond the shared refresh calls, can also hide or set its refresh indicator.
 */
package com.brivitro.ztohand.voicesms.contract;

import com.brivitro.base.ui.refresh.IBaseRefreshView;

public interface RecordContract {

    interface RecordView extends IBaseRefreshView {
        void hideRefresh();

        void setRefreshing(boolean refreshing);
    }
}
