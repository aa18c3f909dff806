/*
 * Load-more hook for the real-name history list. When its base scroll listener asks for more rows,
 * it moves the activity to the next page and requests that page.
 */
package com.brivitro.ztohand.realname.history;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivitro.ztohand.ui.widget.LoadMoreScrollListener;

class RealNameHistoryActivity$1 extends LoadMoreScrollListener {
            final RealNameHistoryActivity activity;

    RealNameHistoryActivity$1(RealNameHistoryActivity activity, LinearLayoutManager mLinearLayoutManager) {
        super(mLinearLayoutManager);
        this.activity=activity;

    }

    @Override
    public void onLoadMore(int totalItemCount, int lastVisibleItem, RecyclerView view) {
        // The page is bumped before the request. If the request fails,
        // RealNameHistoryActivity$2.onFail rolls it back, so the next scroll asks for the same
        // page again.
        activity.page++;
        activity.loadRecords();
    }
}
