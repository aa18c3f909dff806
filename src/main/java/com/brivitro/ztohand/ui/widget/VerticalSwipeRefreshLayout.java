package com.brivitro.ztohand.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 下拉刷新：可以下拉的只有页头完全展开（{@link AppBarOffsetListener}）且当前列表已在顶部的时候
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private RecyclerView recyclerView;

    public VerticalSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 当前可见的列表（切换页面时更新）
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    /**
     * 页头折叠时关掉下拉刷新
     */
    public static class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        private final VerticalSwipeRefreshLayout layout;

        public AppBarOffsetListener(VerticalSwipeRefreshLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            layout.setEnabled(verticalOffset == 0);
        }
    }
}
