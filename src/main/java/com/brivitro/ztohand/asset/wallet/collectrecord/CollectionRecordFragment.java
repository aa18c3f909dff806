/*
 * Shows a paged list of collection records. initView builds the RecyclerView and adapter first,
 * then creates the presenter. Scrolling to the end fires loadMore, which asks the presenter for
 * the next page, and the presenter answers through the view callbacks appendRecords, showEmpty,
 * onLoadComplete or stopRefreshDelayed. The records list is shared by reference with the adapter,
 * so appended pages land in the adapter's data.
 */
package com.brivitro.ztohand.asset.wallet.collectrecord;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.ztohand.api.entity.other.EnchashRecordData;
import com.brivitro.ztohand.asset.wallet.CollectionRecordContract;
import com.brivitro.ztohand.asset.wallet.bill.BillRecordAdapter;
import com.brivitro.ztohand.ui.common_ugly.BaseFragment;
import com.brivitro.ztohand.ui.widget.RefreshRecyclerView;
import com.brivitro.ztohand.ui.widget.WrapContentLinearLayoutManager;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.List;

public class CollectionRecordFragment extends BaseFragment implements CollectionRecordContract.CollectionRecordView, RefreshRecyclerView.OnLoadMoreListener {

    /**
     * Package-private and null until initView reaches its last step, which is why loadMore checks
     * it.
     */
    CollectionRecordContract.CollectionRecordPresenter presenter;
    private RefreshRecyclerView recyclerView;
    private BillRecordAdapter adapter;
    /**
     * This same list instance is handed to the adapter in initAdapter, so it must be mutated in
     * place; assigning a new list would detach it from the adapter.
     */
    private List<EnchashRecordData> records;
    private LinearLayout noDataLayout;

    @Override
    public int getLayoutId() {
        return R.layout.collection_record_flag_layout;
    }

    @Override
    public void initView(View layout) {
        initRecyclerView(layout);
        noDataLayout = layout.findViewById(R.id.ll_collection_no_data);
        // Created after the load-more listener is already registered, so a load-more event can
        // arrive while this field is still null.
        presenter = new CollectionRecordPresenterImpl(getContext(), this);
    }

    void initRecyclerView(View layout) {
        recyclerView = layout.findViewById(R.id.rl_collection_record);
        // 1 = vertical orientation
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setFooterResource(R.layout.item_footer);
        recyclerView.setOnLoadMoreListener(this);
        initAdapter();
    }


    private void initAdapter() {
        records = new ArrayList<EnchashRecordData>();
        adapter = new BillRecordAdapter(getContext(), records, "CashRegister");
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BillRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, EnchashRecordData msg) {
                // Only transaction types "10", "11" and "12" open a page, built as
                // RECEIPT_DETAIL_URL followed by the record's transCode. A tap on any other type
                // does nothing.
                switch (msg.getTransType()) {
                    case "10":
                    case "11":
                    case "12":
                        WebLauncher.start(getActivity(), getString(R.string.receiptDetail), WebUrls.RECEIPT_DETAIL_URL + msg.getTransCode());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void loadMore() {
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }

    @Override
    public void toast(int msgId) {

    }

    @Override
    public void toast(String msg) {
        if (getContext() != null) {
            // The null check skips the toast once the fragment has no context, and the context is
            // cast to Activity for ViewHelper.
            ViewHelper viewHelper = new ViewHelper((Activity) getContext());
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null on.
            viewHelper.showToast(msg + "");
        }
    }

    @Override
    public ProgressDialog progress(String msg) {
        // The dialog is shown at once and returned so the caller can dismiss it when its work
        // ends.
        ProgressDialog progress = new ProgressDialog(getContext());
        progress.setMessage(msg);
        progress.show();
        return progress;
    }

    @Override
    public void startActivity(Class<? extends Activity> clazz) {

    }

    @Override
    public void initTintBar(int color) {

    }

    @Override
    public void stopRefreshDelayed() {
        // Handler() binds to the calling thread's looper, and onLoadComplete runs on it 800 ms
        // later to end the load-more state.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                onLoadComplete();
            }
        }, 800);
    }

    @Override
    public void appendRecords(List<EnchashRecordData> pageData) {
        // Appends rather than replaces, so pages pile up in the order they arrive, and then the
        // load-more state is ended.
        records.addAll(pageData);
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showEmpty() {
        // Swaps the list for the empty-state layout; nothing in this class makes the list visible
        // again. The load-more state is also ended so the footer does not stay active.
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadComplete() {
        recyclerView.loadMoreComplete();
    }

}
