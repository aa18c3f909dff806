package com.brivitro.ztohand.ui.scanner.agent;

import android.support.annotation.DrawableRes;

import com.brivitro.base.ui.refresh.IBaseRefreshView;

public interface AgentListView extends IBaseRefreshView {
    /**
     * resId picks the error image; the presenter passes service-down or network-error icons.
     */
    void showError(@DrawableRes int resId, String msg);

    /**
     * The list has no paging: gone hides the load-more footer.
     */
    void loadMoreGone(boolean gone);

    /**
     * A station was chosen and saved on the server.
     */
    void finishActivity();
}
