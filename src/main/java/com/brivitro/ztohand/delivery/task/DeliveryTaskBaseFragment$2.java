/*
 * Scroll listener for the fragment's list that asks loadMoreCallback for the next page when the
 * fragment's access$3500 check passes.
 */
package com.brivitro.ztohand.delivery.task;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.brivitro.ztohand.ui.widget.EndlessScrollListener;

class DeliveryTaskBaseFragment$2 extends EndlessScrollListener {
    final DeliveryTaskBaseFragment this$0;

    DeliveryTaskBaseFragment$2(DeliveryTaskBaseFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.this$0 = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemscount, RecyclerView view) {
        Log.d("--", "onLoadMore: page:" + page + "-count:" + totalItemscount);
        // When this check fails, reaching the end triggers no load; page and count are only
        // logged.
        if (DeliveryTaskBaseFragment.access$3500(this.this$0)) {
            this.this$0.loadMoreCallback.loadMore();
        }
    }
}
