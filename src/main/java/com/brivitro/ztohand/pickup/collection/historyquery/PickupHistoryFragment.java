/*
 * Shows pickup history in a pull-to-refresh fragment and sends loads and searches to a
 * QueryPresenter. The refresh presenter maps refresh and load-more onto loadData. Tapping a row,
 * or getting results from a search, opens OrderRecordDetailActivity for one item. initView must
 * run before any load or search, because it creates the presenter and attaches the adapter
 * listeners.
 */
package com.brivitro.ztohand.pickup.collection.historyquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;
import com.brivitro.ztohand.pickup.collection.historydetail.OrderRecordDetailActivity;

import java.util.List;

public class PickupHistoryFragment extends BaseRefreshFragment implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, QueryView<PickupHistoryItem> {
    /**
     * This is null until initView runs, so the search methods throw if they are called earlier.
     */
    private QueryPresenter presenter;

    public void onViewRefresh() {
        loadData(true);
    }

    public void onLoadMore() {
        loadData(false);
    }

    /** The refresh base pulls and pages through this; the loads go through the QueryPresenter. */
    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return new BaseRefreshPresenterImp<QueryView<PickupHistoryItem>>(this) {
            @Override
            public void refresh() {
                onViewRefresh();
            }

            @Override
            public void loadMore() {
                onLoadMore();
            }
        };
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return buildAdapter();
    }

    public void searchKeyword(String keyword) {
        presenter.searchKeyword(keyword);
    }

    public void searchBillCode(String billCode) {
        presenter.searchBillCode(billCode);
    }

    public void searchByDate(SearchDate wantDate) {
        presenter.searchByDate(wantDate);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setLoadMoreEnabled();
        presenter = new PickupHistoryPresenter(this);
        ((PickupHistoryAdapter) mRefreshAdapter).setOnItemClickListener(this);
        ((PickupHistoryAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
    }

    /**
     * The casts of mRefreshAdapter in this class hold because createAdapter returns the adapter
     * built here.
     */
    public PickupHistoryAdapter buildAdapter() {
        return new PickupHistoryAdapter(R.layout.item_lanjian_item);
    }

    @Override
    public void showEmptyResult(SearchDate dateFilter, String keyword, String billCode) {
        // Does nothing when no context is available. dateFilter must not be null. With keyword
        // "abc" and an empty billCode, the text ends "abc <date text> '的记录".
        if (obtainContext() != null) {
            View view = LayoutInflater.from(obtainContext()).inflate(R.layout.layout_recycle_empty, null);
            ((AppCompatTextView) view.findViewById(R.id.emptyText)).setText("抱歉!未找到'" + keyword + " "
                    + dateFilter.toString() + " " + billCode + "'的记录");
            ((PickupHistoryAdapter) mRefreshAdapter).setEmptyView(view);
            showEmptyView();
        }
    }

    @Override
    public void showResults(List<PickupHistoryItem> rawData) {
        // rawData must hold at least one item, and only the first one is opened.
        openDetail(rawData.get(0));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PickupHistoryItem item = (PickupHistoryItem) adapter.getItem(position);
        if (item != null) {
            openDetail(item);
        }
    }

    // Child click on the checkbox toggles the item's checked state
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (R.id.lanjian_checkbox == view.getId()) {
            PickupHistoryItem item = (PickupHistoryItem) adapter.getItem(position);
            item.setChecked(!item.isChecked());
            // Redraws every row so each checkbox image follows isChecked.
            adapter.notifyDataSetChanged();
        }
    }

    private void openDetail(PickupHistoryItem item) {
        Intent it = new Intent(obtainActivity(), OrderRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("billCode", item.getBillCode());
        // checkFlag is true only for "1". islanjian is true only for status "1", which the adapter
        // labels 已揽件.
        bundle.putBoolean("checkFlag", "1".equals(item.getCheckFlag()));
        bundle.putBoolean("islanjian", "1".equals(item.getStatus()));
        it.putExtras(bundle);
        // The hosting activity starts this, so the result reaches that activity. This fragment's
        // onActivityResult runs only if the activity passes the result on.
        obtainActivity().startActivityForResult(it, 2223);
    }

    public void loadData(boolean isRefresh) {
        // Skips loading when the fragment is detached or hosted by any activity other than
        // PickupHistoryQueryActivity.
        if (getActivity() != null) {
            Activity activity = getActivity();
            if (activity instanceof PickupHistoryQueryActivity) {
                if (isRefresh) {
                    presenter.refreshData();
                } else {
                    presenter.loadNextPage();
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Redraws all rows whatever the request or result code is.
        super.onActivityResult(requestCode, resultCode, data);
        ((PickupHistoryAdapter) mRefreshAdapter).notifyDataSetChanged();
    }
}
