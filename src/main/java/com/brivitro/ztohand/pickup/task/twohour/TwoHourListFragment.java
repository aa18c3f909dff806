/*
 * Shows two-hour pickup orders in a refreshable list, opens an order's detail screen when a row is
 * tapped, and dials the sender from the phone or call views. A row tap stores its position in
 * selectedPosition and starts the detail screen with request code 5. onActivityResult uses that
 * same position to remove the row or patch its times, so the list order must stay the same while
 * the detail screen is open. After a removal, the host activity is cast to NewPickupTaskActivity
 * so its tab counts can be refreshed.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.app.Log;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.toolbox.widget.decoration.SpaceItemDecoration;
import com.brivitro.ztohand.call.CallManager;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

public class TwoHourListFragment extends BaseRefreshFragment
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, TwoHourRefreshView {

    /**
     * Index of the row last opened in the detail screen. onActivityResult reads it back to find
     * the row to remove or update.
     */
    private int selectedPosition;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return newOrderAdapter();
    }

    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return newPresenter();
    }

    /**
     * Factory used by createAdapter. The fragment casts mRefreshAdapter back to this type when it
     * wires listeners and handles results.
     */
    protected TwoHourOrderAdapter newOrderAdapter() {
        return new TwoHourOrderAdapter();
    }

    public TwoHourPresenter newPresenter() {
        return new TwoHourPresenter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceItemDecoration(getContext(), R.color.translucent,
                getResources().getDimensionPixelSize(com.brivitro.ui.R.dimen.dp_lib_8));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TwoHourOrderAdapter) mRefreshAdapter).setOnItemClickListener(this);
        ((TwoHourOrderAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
        openLazyLoad();
        setLoadMoreEnabled();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderInfoBean order = (OrderInfoBean) adapter.getItem(position);
        if (order != null) {
            openOrderDetail(order, position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderInfoBean order = (OrderInfoBean) adapter.getItem(position);
        if (order != null) {
            // Only the two views registered with addOnClickListener in the adapter reach this
            // switch, and both dial the sender with the order's call info.
            switch (view.getId()) {
                case R.id.tv_sender_phone_number:
                case R.id.imgCall:
                    CallManager.getInstance().call(obtainContext(), order.getSenderCallInfo());
                    break;
            }
        }
    }

    private void openOrderDetail(OrderInfoBean orderInfoBean, int position) {
        selectedPosition = position;
        PickupOrderApi.printSource = 2;
        Intent intent = new Intent(getContext(), TwoHourDetailActivity.class);
        intent.putExtra("EXTRA_DATA", orderInfoBean);
        // Request code 5 is the value that both the OK and the canceled branches of
        // onActivityResult match on.
        startActivityForResult(intent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK, the stored row is dropped and the host's tab counts are refreshed. Any exception,
        // such as a ClassCastException when the host is another activity, is printed and
        // swallowed.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            try {
                ((TwoHourOrderAdapter) mRefreshAdapter).remove(selectedPosition);
                ((NewPickupTaskActivity) obtainActivity()).refreshTabCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 5) {
            try {
                // On cancel, the detail screen may send back its copy of the order. A null intent
                // makes this line throw, and the catch below absorbs it.
                OrderInfoBean orderInfoBean = (OrderInfoBean) data.getSerializableExtra("EXTRA_DATA");
                if (orderInfoBean != null) {
                    // Day difference between the returned end time and now, as computed by
                    // calcDiffNaturalDay. A value of 0 always keeps the row.
                    int diffNaturalDay = DateUtil.calcDiffNaturalDay(orderInfoBean.getEndTime());
                    OrderInfoBean originOrderBean = (OrderInfoBean) ((TwoHourOrderAdapter) mRefreshAdapter)
                            .getData().get(selectedPosition);
                    // The row is dropped only when all three conditions hold. Example: if a
                    // non-updatable order's end time changed and the day difference is 1, the row
                    // is removed. The same change with a difference of 0 keeps the row.
                    boolean isRemoveLocalData = !orderInfoBean.isUpdatableTime()
                            && orderInfoBean.getEndTime() != originOrderBean.getEndTime()
                            && diffNaturalDay != 0;
                    Log.d("============", "diffNaturalDay = " + diffNaturalDay
                            + ",isRemoveLocalData = " + isRemoveLocalData);
                    if (isRemoveLocalData) {
                        ((TwoHourOrderAdapter) mRefreshAdapter).remove(selectedPosition);
                        ((NewPickupTaskActivity) obtainActivity()).refreshTabCount();
                    } else {
                        // Otherwise the returned time window, updatable flag and verification
                        // state are copied into the listed bean, and the redraw updates its
                        // countdown and status.
                        originOrderBean.setUpdatableTime(orderInfoBean.isUpdatableTime());
                        originOrderBean.setStartTime(orderInfoBean.getStartTime());
                        originOrderBean.setEndTime(orderInfoBean.getEndTime());
                        originOrderBean.setUpdatableTime(orderInfoBean.isUpdatableTime());
                        originOrderBean.setHasCheckedVericode(orderInfoBean.isHasCheckedVericode());
                        ((TwoHourOrderAdapter) mRefreshAdapter).notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
