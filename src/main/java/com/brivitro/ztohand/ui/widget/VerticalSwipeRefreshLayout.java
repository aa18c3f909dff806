package com.brivitro.ztohand.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 页头可折叠的下拉刷新：只有页头完全展开、当前列表也在顶部时才能下拉刷新
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /** 把 AppBarLayout 的折叠偏移交给刷新布局 */
    public static class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        private final VerticalSwipeRefreshLayout layout;

        public AppBarOffsetListener(VerticalSwipeRefreshLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            layout.appBarExpanded = verticalOffset >= 0;
        }
    }

    private boolean appBarExpanded = true;
    private RecyclerView recyclerView;

    public VerticalSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (!appBarExpanded) {
            return true;
        }
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
