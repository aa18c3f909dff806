/*
 * Lists the two-hour pickup orders for the date passed in the fragment's arguments. Item views
 * come from TwoHourAdapter, and refreshing asks the presenter for task counts, which come back
 * through onTaskCount to the host NewPickupTaskActivity. Tapping a row opens TwoHourDetailActivity
 * with request code 5 and remembers the row's position. onActivityResult then uses that position
 * to remove the row or to copy the changed time, verification and value-added fields back into it.
 * initView must run before loadData, because loadData uses the presenter that initView creates.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.util.LogUtil;
import com.brivitro.toolbox.android.recyclerview.CommonDecoration;
import com.brivitro.ztohand.api.entity.response.ReceiveTaskCountResponse;
import com.brivitro.ztohand.common.member.MemberLevelHelper;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.pickup.api.PickupApi;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.pickup.task.PickupTaskCallback;
import com.brivitro.ztohand.pickup.task.PickupTaskPresenter;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.Date;

public class TwoHourFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, PickupTaskCallback, TwoHourContract {

    /**
     * This presenter is created in initView and only makes the task-count request. The refresh
     * presenter comes separately from createPresenter.
     */
    private PickupTaskPresenter presenter;
    /**
     * The day whose orders are counted, read from the "date" argument in onCreate.
     */
    private Date date;
    @BindView(R.id.rlFilter)
    RelativeLayout rlFilter;
    /**
     * Set by openDetail and read in onActivityResult to find the row the detail screen was opened
     * from. It is only valid if the list has not changed in between.
     */
    private int clickedPosition;

    @Override
    protected BaseQuickAdapter createAdapter() {
        // A subclass can supply another TwoHourAdapter subtype by overriding createTwoHourAdapter.
        // The casts in initView and onActivityResult need the adapter to be a TwoHourAdapter.
        return createTwoHourAdapter();
    }

    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return createPresenter();
    }

    protected TwoHourAdapter createTwoHourAdapter() {
        return new TwoHourAdapter();
    }

    public TwoHourPresenter createPresenter() {
        return new TwoHourPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle. A
        // missing "date" entry leaves date null.
        date = (Date) getArguments().getSerializable("date");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_base_pickup_task;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new CommonDecoration(getContext(), R.color.translucent, getResources()
                .getDimensionPixelSize(com.brivitro.ui.R.dimen.dp_lib_8));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each pull-to-refresh also asks for fresh task counts.
        loadData();
    }

    @Override
    public void loadData() {
        if (getActivity() == null) {
            return;
        }
        // Once the activity has gone, the request is skipped.
        presenter.requestTaskCount(date, "2", null);
    }

    @Override
    public void onTaskCount(ReceiveTaskCountResponse taskCountResponse) {
        try {
            // The response can arrive after the fragment is detached, and then it is dropped. Any
            // error while updating the host activity is caught and only printed.
            if (Util.isFragmentDetached(this)) {
                return;
            }

            if (obtainActivity() != null && obtainActivity() instanceof NewPickupTaskActivity) {
                // Counts are forwarded only when the host is a NewPickupTaskActivity, under the
                // fixed tab label passed here.
                getPickupActivity().updateTaskCount("2小时", taskCountResponse);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private NewPickupTaskActivity getPickupActivity() {
        return (NewPickupTaskActivity) obtainActivity();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new PickupTaskPresenter(this);
        // The filter bar from the shared layout is hidden for this list. Lazy loading and
        // load-more are switched on after the adapter listeners are set.
        rlFilter.setVisibility(View.GONE);
        ((TwoHourAdapter) mRefreshAdapter).setOnItemClickListener(this);
        ((TwoHourAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
        openLazyLoad();
        setLoadMoreEnabled();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderInfoBean item = (OrderInfoBean) adapter.getItem(position);
        if (item != null) {
            openDetail(item, position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderInfoBean item = (OrderInfoBean) adapter.getItem(position);
        if (item != null) {
            switch (view.getId()) {
                case R.id.imgCall:
                case R.id.tv_sender_phone_number:
                    // The call icon and the phone number both start a call through the ZBus route,
                    // with the sender's call info.
                    ZBus.asyncCallData(getContext(), "zvoip/action/startVoip", null, item.getSenderCallInfo());
                    break;
                case R.id.ivMemberLevel:
                    // The adapter only turns on this click target for orders with a member level.
                    MemberLevelHelper.showMemberLevelTip(getActivity(), view, item.getMemberLevel().getName());
                    break;
                default:
                    break;
            }
        }
    }

    private void openDetail(OrderInfoBean orderInfoBean, int position) {
        clickedPosition = position;
        // The static source type is set before the detail screen starts.
        PickupApi.sourceType = 9;
        Intent intent = new Intent(getContext(), TwoHourDetailActivity.class);
        intent.putExtra("EXTRA_DATA", orderInfoBean);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means the order was handled on the detail screen. The row is removed and the
        // activity is told, so it can update its counts. Errors such as a stale position are
        // caught and only printed.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            try {
                ((TwoHourAdapter) mRefreshAdapter).remove(clickedPosition);
                ((NewPickupTaskActivity) obtainActivity()).onOrderRemoved();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 5) {
            try {
                // On cancel, the detail screen may send back an updated copy of the order. Without
                // one, the row is left as it is.
                OrderInfoBean updatableTimeBean = (OrderInfoBean) data.getSerializableExtra("EXTRA_DATA");
                if (updatableTimeBean == null) return;
                int diffNaturalDay = DateUtil.calcDiffNaturalDay(updatableTimeBean.getEndTime());
                OrderInfoBean originOrderInfo = ((TwoHourAdapter) mRefreshAdapter).getData().get(clickedPosition);
                boolean isRemoveLocalData = false;
                // A row is removed only if all three hold: the time is not updatable, the end time
                // changed, and calcDiffNaturalDay is nonzero. For example, a changed end time with
                // a result of 1 removes the row, while the same change with a result of 0 keeps it
                // and updates its fields.
                if (!updatableTimeBean.isUpdatableTime()
                        && updatableTimeBean.getEndTime() != originOrderInfo.getEndTime() && diffNaturalDay != 0) {
                    isRemoveLocalData = true;
                }
                LogUtil.log("============", "diffNaturalDay = " + diffNaturalDay + ",isRemoveLocalData = " + isRemoveLocalData);
                if (isRemoveLocalData) {
                    ((TwoHourAdapter) mRefreshAdapter).remove(clickedPosition);
                    ((NewPickupTaskActivity) obtainActivity()).onOrderRemoved();
                } else {
                    // The value-added entry of type 29 is used, or type 30 if there is none. Its
                    // detail is copied into the original order's matching entry, which is found
                    // the same way. If either side has no such entry, nothing is copied.
                    ValueAddedInfo updateVasInfo = ValueAddedHelper.findByType(updatableTimeBean.getValueAddedDTOList(), 29);
                    if (updateVasInfo == null) {
                        updateVasInfo = ValueAddedHelper.findByType(updatableTimeBean.getValueAddedDTOList(), 30);
                    }
                    if (updateVasInfo != null) {
                        ValueAddedInfo originVasInfo = ValueAddedHelper.findByType(originOrderInfo.getValueAddedDTOList(), 29);
                        if (originVasInfo == null) {
                            originVasInfo = ValueAddedHelper.findByType(originOrderInfo.getValueAddedDTOList(), 30);
                        }
                        if (originVasInfo != null) {
                            originVasInfo.setDetail(updateVasInfo.getDetail());
                        }
                    }
                    // The original bean in the adapter's list is changed in place rather than
                    // replaced. notifyDataSetChanged then rebinds the rows, so bindOrder
                    // recomputes the countdown and status from the new times and verification
                    // flag.
                    originOrderInfo.setUpdatableTime(updatableTimeBean.isUpdatableTime());
                    originOrderInfo.setStartTime(updatableTimeBean.getStartTime());
                    originOrderInfo.setEndTime(updatableTimeBean.getEndTime());
                    originOrderInfo.setUpdatableTime(updatableTimeBean.isUpdatableTime());
                    originOrderInfo.setHasCheckedVericode(updatableTimeBean.isHasCheckedVericode());
                    ((TwoHourAdapter) mRefreshAdapter).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
