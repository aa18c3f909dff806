/*
 * Hosts the pickup history list in a refreshable, paged view. Pull-to-refresh and load-more go
 * through requestData to the presenter, and the code, name and date searches are forwarded to that
 * same presenter. The presenter answers through showEmptyResult or onDataLoaded. Row taps open the
 * detail screen with the bill code and two flags, while checkbox taps toggle an item's selection
 * in place. initView must run before any request, since it creates the presenter and attaches the
 * click listeners.
 */
package com.brivitro.ztohand.pickup.collection.historyquery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;
import com.brivitro.ztohand.pickup.collection.historydetail.OrderRecordDetailActivity;

import java.util.List;

public class PickupHistoryQueryQueryFragment extends BaseRefreshFragment implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, PickupHistoryQueryView
        <PickupHistoryItem> {

    /**
     * Created in initView; every search, filter, refresh and load-more call goes through it, so
     * none of them may run before initView.
     */
    private BatchRecordResultPresenterImpl presenter;

    @Override
    public BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    public void searchByCode(String code) {
        presenter.searchByCode(code);
    }

    public void searchByName(String name) {
        presenter.searchByName(name);
    }

    public void applyDateFilter(SearchDate searchDate) {
        presenter.applyDateFilter(searchDate);
    }

    @Override
    public void onViewRefresh() {
        requestData(true);
    }

    @Override
    public void onLoadMore() {
        requestData(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setLoadMoreEnabled();
        presenter = new BatchRecordResultView(this);
        ((PickupHistoryQueryAdapter) mRefreshAdapter).setOnItemClickListener(this);
        ((PickupHistoryQueryAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
    }

    public PickupHistoryQueryAdapter newAdapter() {
        return new PickupHistoryQueryAdapter(R.layout.item_lanjian_item);
    }

    @Override
    public void showEmptyResult(SearchDate searchDate, String code, String name) {
        // Returns without touching the list when no context is available, since inflating the
        // empty view needs one.
        if (obtainContext() == null) {
            return;
        }
        View empty = LayoutInflater.from(obtainContext()).inflate(R.layout.layout_recycle_empty, null);
        AppCompatTextView textView = empty.findViewById(R.id.emptyText);
        // The message joins code, date filter and name with spaces; searchDate must not be null
        // because toString is called on it.
        textView.setText("抱歉!未找到'" + code + " " + searchDate.toString() + " " + name + "'的记录");
        ((PickupHistoryQueryAdapter) mRefreshAdapter).setEmptyView(empty);
        showEmptyView();
    }

    @Override
    public void onDataLoaded(List<PickupHistoryItem> data) {
        // Only the first record is opened, so the list must hold at least one item or get(0)
        // throws.
        openDetail(data.get(0));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PickupHistoryItem item = (PickupHistoryItem) adapter.getItem(position);
        if (item != null) {
            openDetail(item);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the checkbox child toggles selection; notifyDataSetChanged rebinds every row so
        // bindItem redraws the new check image.
        if (R.id.lanjian_checkbox == view.getId()) {
            PickupHistoryItem item = (PickupHistoryItem) adapter.getItem(position);
            item.setChecked(!item.isChecked());
            adapter.notifyDataSetChanged();
        }
    }

    private void openDetail(PickupHistoryItem item) {
        Intent intent = new Intent(obtainActivity(), OrderRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("billCode", item.getBillCode());
        // Both flags travel as booleans: checkFlag is true only for "1", and islanjian is true
        // only when status is "1".
        bundle.putBoolean("checkFlag","1".equals(item.getCheckFlag()));
        bundle.putBoolean("islanjian","1".equals(item.getStatus()));
        intent.putExtras(bundle);
        // Started from the host activity, so the result for request code 2223 reaches that
        // activity; this fragment's onActivityResult runs only if the activity forwards it.
        obtainActivity().startActivityForResult(intent, 2223);
    }

    /**
     * @param isInitOrNew true初始化或新查询，false为加载更多
     */
    public void requestData(boolean isInitOrNew) {
        // Requests are issued only while the fragment is hosted by PickupHistoryQueryActivity;
        // under any other host, refresh and load-more do nothing.
        if (getActivity() != null && getActivity() instanceof PickupHistoryQueryActivity) {
            if (isInitOrNew) {
                presenter.refresh();
            } else {
                presenter.loadMore();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Redraws all rows after returning from another screen so any changed item state is shown.
        super.onActivityResult(requestCode, resultCode, data);
        ((PickupHistoryQueryAdapter) mRefreshAdapter).notifyDataSetChanged();

    }
}
