package com.brivitro.ztohand.pickup.collection.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;
import com.brivitro.ztohand.api.entity.response.QueryPaymentResponse;
import com.brivitro.ztohand.pickup.collection.historydetail.OrderNavigator;
import com.brivitro.ztohand.ui.widget.DatePickerSpecial.DateSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the pickup history: the records of a day under one filter (all, to collect, to
 * print, freight not collected, payment asked, paid). Under the filters that act on records, the
 * courier ticks records (the presenter keeps the ticks to records that may go together) and acts
 * on them from the bar below the list: collect, print, ask for payment, offline payment, view
 * the transaction. Tapping a record opens its detail.
 */
public class PickupHistoryFragment extends BaseRefreshFragment<PickupHistoryItem, PickupHistoryPresenter, PickupHistoryAdapter>
        implements PickupHistoryListView {

    /**
     * The history filters, with the status and pay status each asks the server for ("" for
     * any). Pay statuses: "0" freight not collected, "1" payment asked, "4" paid. The order is the
     * tab index callers pass: 1 the records still to print (batch result's print failures), 4 the
     * records whose payment was asked (payment notices).
     */
    public enum FilterType {
        FILTER_ALL("", "", R.string.pickup_history_all),
        FILTER_TO_BE_PRINTED("3", "", R.string.pickup_history_to_print),
        FILTER_PICKUP("0", "", R.string.pickup_history_to_collect),
        FILTER_PAY_UNCOLLECTED("", "0", R.string.pickup_history_uncollected),
        FILTER_PAY_TO_BE_PAID("", "1", R.string.pickup_history_to_be_paid),
        FILTER_PAY_PAID("", "4", R.string.pickup_history_paid);

        private final String statusValue;
        private final String payStatusValue;
        private final int titleRes;

        FilterType(String statusValue, String payStatusValue, int titleRes) {
            this.statusValue = statusValue;
            this.payStatusValue = payStatusValue;
            this.titleRes = titleRes;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public String getPayStatusValue() {
            return payStatusValue;
        }

        public int getTitleRes() {
            return titleRes;
        }

        /** Whether records can be ticked and acted on under this filter. */
        public boolean isActionable() {
            return this != FILTER_ALL && this != FILTER_PAY_PAID;
        }
    }

    private static final String KEY_FILTER = "filter";
    private static final String KEY_DATE = "date";

    private FilterType filter = FilterType.FILTER_ALL;
    private View bottomBar;
    private TextView tvSelectAll;
    private TextView tvSelectedCount;
    private TextView tvAction;
    private TextView tvSecondAction;

    public static PickupHistoryFragment newInstance(FilterType filter, DateSelection date) {
        PickupHistoryFragment fragment = new PickupHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FILTER, filter);
        if (date != null) {
            args.putIntArray(KEY_DATE, new int[]{date.getYear(), date.getMonth(), date.getDay()});
        }
        fragment.setArguments(args);
        return fragment;
    }

    public FilterType getFilter() {
        return filter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_pickup_history;
    }

    @Override
    protected PickupHistoryAdapter createAdapter() {
        readArguments();
        PickupHistoryAdapter adapter = new PickupHistoryAdapter();
        adapter.setFilter(filter);
        return adapter;
    }

    @Override
    public PickupHistoryPresenter createRefreshPresenter() {
        readArguments();
        PickupHistoryPresenter presenter = new PickupHistoryPresenter(this);
        presenter.setFilter(filter);
        int[] date = getArguments() == null ? null : getArguments().getIntArray(KEY_DATE);
        if (date != null && date.length == 3) {
            presenter.setSelectedDate(new DateSelection(date[0], date[1], date[2]));
        }
        return presenter;
    }

    private void readArguments() {
        if (getArguments() != null && getArguments().getSerializable(KEY_FILTER) instanceof FilterType) {
            filter = (FilterType) getArguments().getSerializable(KEY_FILTER);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setLoadMoreEnabled(true);
        setEmptyStringText(getString(R.string.pickup_history_empty));
        bottomBar = findViewById(R.id.llHistoryActions);
        tvSelectAll = findViewById(R.id.tvHistorySelectAll);
        tvSelectedCount = findViewById(R.id.tvHistorySelected);
        tvAction = findViewById(R.id.tvHistoryAction);
        tvSecondAction = findViewById(R.id.tvHistorySecondAction);
        bottomBar.setVisibility(filter.isActionable() ? View.VISIBLE : View.GONE);
        setupActions();
        mRefreshAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(position));
        mRefreshAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(view, position));
        refreshSelection();
    }

    private void setupActions() {
        tvSelectAll.setOnClickListener(v -> {
            List<PickupHistoryItem> data = mRefreshAdapter.getData();
            boolean allChecked = !data.isEmpty() && mRefreshPresenter.getCheckedItems(data).size() == data.size();
            if (allChecked) {
                for (PickupHistoryItem item : data) {
                    item.setChecked(false);
                }
                mRefreshPresenter.markAllCheckable(data);
            } else {
                mRefreshPresenter.filterAndNotify(filter, mRefreshPresenter.getCheckedItems(data), data);
            }
            refreshSelection();
        });
        switch (filter) {
            case FILTER_PICKUP:
                tvAction.setText(R.string.pickup_history_action_collect);
                tvAction.setOnClickListener(v -> mRefreshPresenter.startPickup(checked()));
                tvSecondAction.setVisibility(View.GONE);
                break;
            case FILTER_TO_BE_PRINTED:
                tvAction.setText(R.string.pickup_history_action_print);
                tvAction.setOnClickListener(v -> mRefreshPresenter.batchPrint(checked()));
                tvSecondAction.setVisibility(View.GONE);
                break;
            case FILTER_PAY_UNCOLLECTED:
                tvAction.setText(R.string.pickup_history_action_collect_pay);
                tvAction.setOnClickListener(v -> mRefreshPresenter.filterAndNotifyPrint(filter, false, checked()));
                tvSecondAction.setText(R.string.pickup_history_action_offline);
                tvSecondAction.setOnClickListener(v -> mRefreshPresenter.confirmOfflinePayment(checked()));
                break;
            case FILTER_PAY_TO_BE_PAID:
                tvAction.setText(R.string.pickup_history_action_collect_pay);
                tvAction.setOnClickListener(v -> mRefreshPresenter.filterAndNotifyPrint(filter, true, checked()));
                tvSecondAction.setText(R.string.pickup_history_action_transactions);
                tvSecondAction.setOnClickListener(v -> mRefreshPresenter.viewTransactions(checked()));
                break;
            default:
                break;
        }
    }

    private List<PickupHistoryItem> checked() {
        return mRefreshPresenter.getCheckedItems(mRefreshAdapter.getData());
    }

    private void onChildClick(View view, int position) {
        if (position < 0 || position >= mRefreshAdapter.getData().size()) {
            return;
        }
        PickupHistoryItem item = mRefreshAdapter.getItem(position);
        int id = view.getId();
        if (id == R.id.imgCheck) {
            if (!item.isCheckable()) {
                return;
            }
            item.setChecked(!item.isChecked());
            List<PickupHistoryItem> checkedItems = checked();
            mRefreshPresenter.updateCheckableByOrder(mRefreshAdapter.getData(), checkedItems);
            mRefreshPresenter.applyCheckable(mRefreshAdapter.getData(), checkedItems);
            mRefreshAdapter.notifyDataSetChanged();
            refreshSelection();
        } else if (id == R.id.llShowDetail) {
            mRefreshPresenter.queryPayment(item);
        } else if (id == R.id.tvRefund) {
            if (item.showRefundVerifyButton()) {
                mRefreshPresenter.refundAudit(item.getPartnerId(), item);
            } else {
                mRefreshPresenter.refundOnline(item);
            }
        }
    }

    private void openDetail(int position) {
        if (position < 0 || position >= mRefreshAdapter.getData().size()) {
            return;
        }
        PickupHistoryItem item = mRefreshAdapter.getItem(position);
        if (getActivity() != null) {
            OrderNavigator.openByBillCode(getActivity(), item.getBillCode(), false);
        }
    }

    private void refreshSelection() {
        if (tvSelectedCount == null) {
            return;
        }
        int count = checked().size();
        tvSelectedCount.setText(getString(R.string.pickup_history_selected, count));
        tvAction.setEnabled(count > 0);
        tvSecondAction.setEnabled(count > 0);
    }

    // ---------------------------------------------------------------- PickupHistoryListView

    @Override
    public void showList(List<PickupHistoryItem> items) {
        showRefreshData(items == null ? new ArrayList<>() : items);
        refreshSelection();
    }

    @Override
    public void showMoreList(List<PickupHistoryItem> items) {
        showLoadMoreData(items);
        refreshSelection();
    }

    @Override
    public void clearList() {
        for (PickupHistoryItem item : mRefreshAdapter.getData()) {
            item.setChecked(false);
        }
        mRefreshPresenter.markAllCheckable(mRefreshAdapter.getData());
        refreshSelection();
    }

    @Override
    public void showPaymentData(QueryPaymentResponse data) {
        notifyAdapter();
    }

    @Override
    public void hideEmptyView() {
        View empty = findViewById(R.id.emptyContainer);
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishRefreshing() {
        refreshComplete();
    }

    @Override
    public void loadMoreData() {
        mRefreshPresenter.loadMore();
    }

    @Override
    public void notifyAdapter() {
        super.notifyAdapter();
        refreshSelection();
    }
}
