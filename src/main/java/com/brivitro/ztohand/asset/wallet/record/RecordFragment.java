/*
 * Shows a paged list of wallet transaction records with an empty-state panel and hands data
 * loading to RecordPresenterImpl, which it creates in initView. A refresh asks the presenter for
 * openRecordsIn, and reaching the list footer asks for openRecords after an 800 ms delay. Results
 * come back through showRecords, showEmpty or stopRefresh, and each of them ends the list's
 * loading state. New records are appended to the list handed to BillAdapter, and tapping a record
 * of certain transaction types opens its receipt in a web page.
 */
package com.brivitro.ztohand.asset.wallet.record;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.ztohand.api.entity.other.EnchashRecordData;
import com.brivitro.ztohand.asset.wallet.WalletContract;
import com.brivitro.ztohand.asset.wallet.bill.BillAdapter;
import com.brivitro.ztohand.ui.base.BaseFragment;
import com.brivitro.ztohand.ui.widget.RefreshRecyclerView;
import com.brivitro.ztohand.ui.widget.WrapContentLinearLayoutManager;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 成交记录界面
 */

public class RecordFragment extends BaseFragment implements WalletContract.RecordView, RefreshRecyclerView.OnLoadMoreListener {


    /**
     * Null until initView runs, which is why refreshData checks it before use.
     */
    WalletContract.RecordPresenter presenter;
    /**
     * 账单列表adapter
     */
    private BillAdapter adapter;

    /**
     * 数据
     */
    private List<EnchashRecordData> records;

    /**
     * 成交记录list
     */
    private RefreshRecyclerView recordList;
    /**
     * 无数据界面
     */
    private LinearLayout emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.collection_record_flag_layout;
    }

    @Override
    public void initView(View view) {
        initRecyclerView(view);
        emptyView = view.findViewById(R.id.ll_collection_no_data);
        // The presenter is created only after the list and empty views it reports into have been
        // looked up.
        presenter = new RecordPresenterImpl(getContext(), this);
    }

    /**
     * Builds a vertical list with load-more enabled and a footer row, and registers this fragment
     * as the load-more listener so reaching the footer calls loadMore.
     */
    void initRecyclerView(View view) {
        recordList = view.findViewById(R.id.rl_collection_record);
        recordList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), WrapContentLinearLayoutManager.VERTICAL,
                false));
        recordList.setLoadMoreEnable(true);
        recordList.setFooterResource(R.layout.item_footer);
        recordList.setOnLoadMoreListener(this);

        initAdapter();
    }

    private void initAdapter() {
        // The same list instance is given to the adapter and is later appended to in showRecords.
        records = new ArrayList<>();

        //设置adapter的数据
        adapter = new BillAdapter(getContext(), records, "CashRegister");
        recordList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BillAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, EnchashRecordData enchashRecordData) {
                // Only transaction types "10", "11" and "12" open a receipt, with the record's
                // trans code appended to the receipt URL; a tap on any other type does nothing.
                switch (enchashRecordData.getTransType()) {
                    case "10":
                    case "11":
                    case "12":
                        //收款凭证
                        WebLauncher.open(getHostActivity(), getString(R.string.receiptDetail),
                                WebUrls.RECEIPT_DETAIL + enchashRecordData.getTransCode());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void refreshData() {
        if (presenter != null) {
            presenter.openRecordsIn();
        }
    }

    @Override
    public void toast(int resId) {

    }

    @Override
    public void toast(String msg) {
        if (getContext() != null) {
            // The null check skips the toast when the fragment has no context, and the context is
            // cast to Activity because ViewHelper takes one.
            ViewHelper viewHelper = new ViewHelper(((Activity) getContext()));
            viewHelper.showToast("" + msg);
        }
    }

    @Override
    public ProgressDialog progress(String loadingMsg) {
        // The dialog is already showing when returned, so the caller is the one that must dismiss
        // it.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(loadingMsg);
        dialog.show();
        return dialog;
    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {

    }

    @Override
    public void initTintBar(int tintResource) {

    }

    @Override
    public void loadMore() {
        // A Handler created this way posts to the current thread's looper, so openRecords runs
        // there 800 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.openRecords();
            }
        }, 800);
    }

    @Override
    public void showRecords(List<EnchashRecordData> records) {
        // Appends rather than replaces, so each loaded page adds to the records already held.
        this.records.addAll(records);
        this.recordList.stopLoading();
    }

    @Override
    public void showEmpty() {
        // Swaps the list for the empty panel, and still ends the list's loading state.
        this.recordList.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.recordList.stopLoading();
    }

    @Override
    public void stopRefresh() {
        this.recordList.stopLoading();
    }
}
