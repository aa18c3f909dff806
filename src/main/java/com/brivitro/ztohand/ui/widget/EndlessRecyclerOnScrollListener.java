package com.brivitro.ztohand.ui.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滑到底部时加载下一页：向上滑动且最后一项可见、没有正在加载时调用 onLoadMore(已有条数)；
 * 已无更多数据（hasNoMore(true)）时改为 onNoMoreData。加载结果回来后调用 reset()。
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private boolean loading;
    private boolean noMore;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || loading) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            if (noMore) {
                onNoMoreData();
            } else {
                loading = true;
                onLoadMore(itemCount);
            }
        }
    }

    /**
     * 一页加载完成（成功或失败）：可以再次加载
     */
    public void reset() {
        loading = false;
        noMore = false;
    }

    public void hasNoMore(boolean noMore) {
        this.noMore = noMore;
        this.loading = false;
    }

    public abstract void onLoadMore(int allItemCount);

    public void onNoMoreData() {
    }
}
