package com.brivitro.base.ui.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivitro.base.ui.BaseFragment;
import com.brivitro.ztobase.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页：下拉刷新（SwipeRefreshLayout）、滑到底加载下一页，数据由 Presenter（BaseRefreshPresenterImp）取。
 * 布局里要有 R.id.recyclerView；R.id.swipeRefreshLayout、R.id.emptyContainer（放空数据视图）可选。
 * T 列表项，P Presenter，A 适配器。
 */
public abstract class BaseRefreshFragment<T, P extends BaseRefreshPresenterImp, A extends BaseQuickAdapter>
        extends BaseFragment implements IBaseRefreshView, SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected A mRefreshAdapter;
    protected P mRefreshPresenter;

    private ViewGroup emptyContainer;
    private View emptyView;
    private String emptyText;
    private boolean lazyLoad;
    private boolean loaded;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean noMoreData;

    protected abstract A createAdapter();

    public abstract P createRefreshPresenter();

    /**
     * 列表的分割线，默认没有
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * 空数据时显示的视图
     */
    protected View createEmptyLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_recycle_empty, emptyContainer, false);
        if (emptyText != null) {
            ((TextView) view.findViewById(R.id.emptyText)).setText(emptyText);
        }
        return view;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.base_fragment_refresh;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyContainer = findViewById(R.id.emptyContainer);
        mRefreshAdapter = createAdapter();
        mRefreshPresenter = createRefreshPresenter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(mRefreshAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!lazyLoad) {
            firstLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lazyLoad && !isHidden() && getUserVisibleHint()) {
            firstLoad();
        }
    }

    /**
     * 页签（ViewPager）切到这一页时
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && lazyLoad && isResumed()) {
            firstLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && lazyLoad) {
            firstLoad();
        }
    }

    private void firstLoad() {
        if (!loaded && mRefreshPresenter != null) {
            loaded = true;
            setAutoRefresh(true);
        }
    }

    /**
     * 第一次对用户可见时才取数据（多页签时用）
     */
    public void openLazyLoad() {
        lazyLoad = true;
    }

    public void setLoadMoreEnabled() {
        setLoadMoreEnabled(true);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * 显示下拉转圈并刷新
     */
    public void setAutoRefresh(boolean refresh) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refresh);
        }
        if (refresh) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        noMoreData = false;
        loading = false;
        mRefreshPresenter.refresh();
    }

    private void loadMore() {
        if (loadMoreEnabled && !loading && !noMoreData && mRefreshAdapter.getItemCount() > 0) {
            loading = true;
            mRefreshPresenter.loadMore();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showRefreshData(List data) {
        mRefreshAdapter.setNewData(data == null ? new ArrayList<T>() : new ArrayList<T>(data));
        refreshComplete();
        updateEmptyView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showLoadMoreData(List data) {
        if (data != null && !data.isEmpty()) {
            mRefreshAdapter.getData().addAll(data);
            mRefreshAdapter.notifyDataSetChanged();
        }
        loading = false;
    }

    @Override
    public void refreshComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadComplete(boolean noMoreData) {
        this.noMoreData = noMoreData;
        loading = false;
        refreshComplete();
        updateEmptyView();
    }

    @Override
    public void notifyAdapter() {
        mRefreshAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void clearAdapter() {
        mRefreshAdapter.getData().clear();
        mRefreshAdapter.notifyDataSetChanged();
    }

    public void setEmptyStringText(String text) {
        emptyText = text;
        if (emptyView != null) {
            TextView textView = emptyView.findViewById(R.id.emptyText);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    @Override
    public void showEmptyView() {
        if (emptyContainer == null) {
            return;
        }
        if (emptyView == null) {
            emptyView = createEmptyLayout();
            emptyContainer.addView(emptyView);
        }
        emptyContainer.setVisibility(View.VISIBLE);
    }

    private void updateEmptyView() {
        if (mRefreshAdapter.getItemCount() == 0) {
            showEmptyView();
        } else if (emptyContainer != null) {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
        if (mRefreshPresenter != null) {
            mRefreshPresenter.unboundView();
        }
    }
}
