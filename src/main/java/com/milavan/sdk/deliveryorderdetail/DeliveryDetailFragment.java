/*
 * Shows one delivery order's details, found by its mail number. The number comes from the fragment
 * arguments, or else from the saved state. onCreate resolves that number and builds the presenter.
 * onCreateView asks the presenter to load the order and shows a progress dialog the user cannot
 * cancel. The presenter answers through onOrderLoaded or onOrderLoadedFailed. On success an
 * adapter is built that backs both the list and the swipe refresh. Phone and SMS clicks hand the
 * loaded order to the presenter.
 */
package com.milavan.sdk.deliveryorderdetail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.milavan.sdk.common.base.BaseFragment;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.Toasts;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.DeliveryOrder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DeliveryDetailFragment extends BaseFragment implements View.OnClickListener, DeliveryOrderDetailContract.View{

    /**
     * Key used both for the creation arguments and for the saved instance state, so either source
     * can restore the same number.
     */
    public static final String ARG_MAIL_NO = "arg_mail_no";
    private static final String TAG = "DeliveryDetailFragment";

    private String mailNo;
    private DeliveryOrder order;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    DeliveryDetailAdapter adapter;
    private DeliveryOrderDetailContract.Presenter presenter;
    private AlertDialog progressDialog;

    /**
     * A null number is accepted; onCreate then tries the saved state and finishes the activity if
     * nothing is found there either.
     */
    public static DeliveryDetailFragment newInstance(@Nullable String mailNo) {
        DeliveryDetailFragment fragment = new DeliveryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MAIL_NO, mailNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(DeliveryOrderDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mailNo = getArguments().getString(ARG_MAIL_NO);
        }

        // Saved state is read only when the arguments gave no number; onSaveInstanceState writes
        // the number back under the same key.
        if (mailNo == null && savedInstanceState != null) {
            mailNo = savedInstanceState.getString(ARG_MAIL_NO);
            Log.w(TAG, "Order Data From -----------> " + savedInstanceState);
        }

        // The activity is finished, but this method still runs to the end; onCreateView then skips
        // the load because the number is null.
        if (mailNo == null) {
            Log.e(TAG, "Order Data and mailNo is NULL !! ----------->");
            getActivity().finish();
        }
        // The presenter is built only after the number is resolved, and it replaces any presenter
        // set earlier.
        setPresenter(new DeliveryOrderDetailPresenter(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.cn_fragment_delivery_order_detail, container, false);

        inflate.findViewById(R.id.clickPhone).setOnClickListener(this);
        inflate.findViewById(R.id.clickSMS).setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeRefreshLayout);

        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The dialog field stays null when no load is started, which is why the callbacks check it
        // before dismissing.
        if (mailNo != null) {
            presenter.loadOrderByMailNo(mailNo);
            progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.cn_loading));
            //用户无法取消
            progressDialog.setCancelable(false);
        }
        return inflate;
    }

    @Override
    public void onOrderLoaded(DeliveryOrder order) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        this.order = order;
        // Each successful load builds a fresh adapter, and the refresh listener reads the field,
        // so a refresh always resets the current adapter.
        adapter = new DeliveryDetailAdapter(order);
        adapter.setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh resets with true, while onResume resets with false.
                adapter.reset(true);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onOrderLoadedFailed() {
        // The failure is ignored once the fragment is no longer present; the screen is left via
        // back press only when a progress dialog was shown.
        if (isPresent()) {
            Toasts.showLong(R.string.cn_delivery_detail_load_failed);
            if (null != progressDialog) {
                progressDialog.dismiss();
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the first successful load, so a resume before that does
        // nothing.
        if (null != adapter) {
            adapter.reset(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_MAIL_NO,mailNo);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clickPhone) {
            // An empty receiver phone shows a short toast and places no call.
            if (TextUtils.isEmpty(order.getReceiverPhone())) {
                Toast.makeText(getContext(), R.string.cn_empty_receiver_phone, Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.callPhone(getActivity(), order.getReceiverPhone());
        } else if (id == R.id.clickSMS) {
            presenter.sendMessage(getActivity(), order);
        }
    }

    /**
     * Gives 0 until an order has loaded and the adapter exists.
     */
    public int getLastMsgStatus() {
        return null == adapter ? 0 : adapter.getLastMsgStatus();
    }

}
