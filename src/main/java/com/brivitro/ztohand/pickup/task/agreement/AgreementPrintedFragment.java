/*
 * Shows a refreshable list of agreement groups (ProtocolBean), each holding orders loaded on
 * demand, and lets the user batch-collect, batch-print, expand a group or open an order's detail
 * screen. Filter state (date range and time-sort value) is parsed from the host activity's JSON
 * config, kept in fields, and copied into the presenter's requests through fillCustomerRequest and
 * fillPageOrderRequest. selectedPosition records the group the last action touched.
 * removeOrderByBillCode and the 501 event use it to drop finished orders and remove the group once
 * it has none left. Each refresh also asks a second presenter for the count shown on the host
 * activity's tab.
 */
package com.brivitro.ztohand.pickup.task.agreement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.api.FilterDataBean;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.api.entity.other.PickupModel;
import com.brivitro.ztohand.api.entity.request.ProtocolCustomerRequest;
import com.brivitro.ztohand.api.entity.request.ProtocolPageOrderRequest;
import com.brivitro.ztohand.api.entity.response.ReceiveTaskCountResponse;
import com.brivitro.ztohand.common.helper.MemberLevelHelper;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.collection.batch.BatchPickupActivity;
import com.brivitro.ztohand.pickup.order.bean.OrderQryEntity;
import com.brivitro.ztohand.pickup.order.detail.OrderDetailActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.pickup.task.PickupTaskCallback;
import com.brivitro.ztohand.pickup.task.PickupTaskPresenter;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskChannelFilterBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterDataBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterResponse;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.printer.manager.PrinterManager;
import com.brivitro.ztohand.ui.widget.dropdown.DropDownListPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * desc : 协议件 - 已下单列表
 *
 */

public class AgreementPrintedFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener, PickupTaskCallback,
        AgreementPrintedAdapter.ItemActionListener, DialogCallback, TaskDataCallback {

    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.rlFilter)
    RelativeLayout rlFilter;
    @BindView(R.id.ivSelecteTag)
    ImageView ivSelectedTag;
    @BindView(R.id.agreee_tvChannelFilter)
    TextView agreeTvChannelFilter;
    @BindView(R.id.rlChannelFilter)
    View rlChannelFilter;
    @BindView(R.id.tvTimeSortFilter)
    TextView tvTimeSortFilter;
    @BindView(R.id.tvSortFilter)
    TextView tvSortFilter;
    @BindView(R.id.vFilterLine)
    View vFilterLine;
    @BindView(R.id.tvChannelFilter)
    TextView tvChannelFilter;
    /**
     * Day count of the date filter, kept as a string and parsed with Integer.parseInt when
     * requests are filled. applyFilterData treats "2" as the default that needs no reload.
     */
    String dateRangeValue = "2";
    /**
     * toggleTimeSort switches this between firstSortValue and secondSortValue, and it is sent as
     * the request type.
     */
    private String timeSortValue = "0";//0为正序，1为倒序
    private String typeValue = "0";
    /**
     * Index of the group used by the last collect, print or detail action, or -1 until one
     * happens. removeOrderByBillCode and receiveEvent read it later to find the group to shrink.
     */
    private AtomicInteger selectedPosition = new AtomicInteger(-1);
    private AtomicInteger selectedSubPosition = new AtomicInteger(-1);
    /**
     * With secondSortValue, the two values the time sort switches between, taken from config in
     * applyFilterData. toggleTimeSort does nothing while either one is empty.
     */
    private String firstSortValue;
    private String secondSortValue;
    /**
     * These four fields hold the parts of the filter config parsed in loadFilterData.
     */
    private PickupTaskFilterDataBean dateFilterData;
    private PickupTaskFilterDataBean sortFilterData;
    private PickupTaskFilterResponse filterResponse;
    private PickupTaskChannelFilterBean channelFilterData;
    /**
     * Built on the first showDateDropDown call and reused after that.
     */
    private DropDownListPopupWindow dateDropDown;
    //打印处理类
    private AgreementPrintHelper printHelper;
    /**
     * Taken from the "date" fragment argument and passed to the task-count query.
     */
    private Date queryDate;
    /**
     * Latest order entities from setOrderList, merged into the adapter data when the fragment
     * becomes visible again.
     */
    private List<OrderQryEntity> orderQueryList;
    /**
     * A separate presenter, used here only to query the tab count.
     */
    private PickupTaskPresenter taskPresenter;

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Goes through newAdapter so a subclass can supply its own adapter.
        return newAdapter();
    }

    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return buildRefreshPresenter();
    }

    //创建刷新控制器
    public AgreementPrintedPresenter buildRefreshPresenter() {
        // The presenter gets today's date, formatted as year-month-day when it is created.
        String date = DateUtil.formatYMD(System.currentTimeMillis());
        return new AgreementPrintedPresenter(this, date);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null means the list gets no item decoration.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_base_pickup_task;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a Serializable "date". It is cast straight to Date.
        queryDate = (Date) getArguments().getSerializable("date");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Lazy loading is switched on before the base class handles the new view.
        openLazyLoad();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Both helpers take this fragment as their callback, so results come back through its
        // interface methods.
        taskPresenter = new PickupTaskPresenter(this);
        printHelper = new AgreementPrintHelper(this);
        setLoadMoreEnabled();
        ((AgreementPrintedAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
        ((AgreementPrintedAdapter) mRefreshAdapter).setListener(this);

        // The agreement channel label and the time-sort toggle take the place of the generic
        // channel and sort filters.
        agreeTvChannelFilter.setVisibility(View.VISIBLE);
        tvChannelFilter.setVisibility(View.GONE);
        tvSortFilter.setVisibility(View.GONE);
        tvTimeSortFilter.setVisibility(View.VISIBLE);
        // When the config is still empty, the filters keep their field defaults until
        // loadFilterData is called.
        if (!TextUtils.isEmpty(getTaskActivity().getFilterConfig())) {
            loadFilterData(getTaskActivity().getFilterConfig());
        }

    }

    private void setSelectedPositions(final int position, final int subPostion) {
        selectedPosition.set(position);
        selectedSubPosition.set(subPostion);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the stored entities are merged into the adapter's groups, but only
        // when setOrderList has supplied some.
        if (!hidden && !CollectionUtil.isEmpty(orderQueryList)) {
            ((AgreementPrintedPresenter) mRefreshPresenter).updateOrders(((AgreementPrintedAdapter) mRefreshAdapter).getData(), orderQueryList);
            notifyAdapter();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each branch below that needs orders first loads them through the presenter when the
        // group's list is empty, then continues inside the DataCallback.
        ProtocolBean item = (ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter).getItem(position);
        switch (view.getId()) {
            case R.id.tvBatchCollect://批量揽件
                // The group is recorded with sub-position 0 so that the 501 event after batch
                // collection can find it.
                setSelectedPositions(position, 0);
                if (CollectionUtil.isEmpty(item.getOrderInfoBeanList())) {
                    ((AgreementPrintedPresenter) mRefreshPresenter).loadOrderInfoList(item, new DataCallback() {
                        @Override
                        public void onLoadData() {
                            startBatchPickup(item);
                        }
                    });
                } else {
                    startBatchPickup(item);
                }
                break;
            // checkPrinterAndPrint records the position itself, and only after the selection check
            // passes.
            case R.id.tvBatchPrint://批量打印
                if (CollectionUtil.isEmpty(item.getOrderInfoBeanList())) {
                    ((AgreementPrintedPresenter) mRefreshPresenter).loadOrderInfoList(item, new DataCallback() {
                        @Override
                        public void onLoadData() {
                            checkPrinterAndPrint(item, position);
                        }
                    });
                } else {
                    checkPrinterAndPrint(item, position);
                }
                break;

            case R.id.conSwitch:
                // Flips the expanded state. Orders are fetched only when opening a group that has
                // none cached.
                item.setOpened(!item.isOpened());
                if (item.isOpened() && CollectionUtil.isEmpty(item.getOrderInfoBeanList())) {
                    ((AgreementPrintedPresenter) mRefreshPresenter).loadOrderInfoList(item, new DataCallback() {
                        @Override
                        public void onLoadData() {
                            // After loading, the order count becomes the size of the loaded list,
                            // and only this row is redrawn.
                            item.setOrderCount(((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                                    .getItem(position)).getOrderInfoBeanList().size());
                            ((AgreementPrintedAdapter) mRefreshAdapter).notifyItemChanged(position);
                        }
                    });
                } else {
                    // When collapsing, or when orders are already cached, the count is refreshed
                    // from the list if it has any. The group is then passed to updateProtocol and
                    // the row redrawn.
                    if (!CollectionUtil.isEmpty(item.getOrderInfoBeanList())) {
                        item.setOrderCount(((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                                .getItem(position)).getOrderInfoBeanList().size());
                    }
                    ((AgreementPrintedPresenter) mRefreshPresenter).updateProtocol(item);
                    ((AgreementPrintedAdapter) mRefreshAdapter).notifyItemChanged(position);
                }
                break;
            case R.id.conSender:
            case R.id.linOperation:
                // Tapping the sender or operation area opens the detail of the group's first
                // order, with sub-position 0.
                ProtocolBean item1 = (ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter).getData().get(position);
                if (CollectionUtil.isEmpty(item1.getOrderInfoBeanList())) {
                    ((AgreementPrintedPresenter) mRefreshPresenter).loadOrderInfoList(item1, new DataCallback() {
                        @Override
                        public void onLoadData() {
                            startOrderDetail(item1.getOrderInfoBeanList().get(0), position, 0);
                        }
                    });
                } else {
                    startOrderDetail(item1.getOrderInfoBeanList().get(0), position, 0);
                }
                break;
            case R.id.ivMemberLevel:
                MemberLevelHelper.showMemberLevel(getActivity(), view, item.getMemberLevel().getName());
                break;
        }
    }

    //批量揽件
    private void startBatchPickup(ProtocolBean parentData) {
        // The print helper counts the checked orders in this group. Zero shows a toast and starts
        // nothing.
        int selectCount = printHelper.getSelectedCount(parentData);
        if (selectCount == 0) {
            toast("请选择订单");
            return;
        }
        Intent batchPickup = new Intent(getActivity(), BatchPickupActivity.class);
        // Each checked order becomes a PickupModel marked checked with flag "1". Its creation time
        // is formatted as hours-minutes-seconds for the collect date, and its status is turned
        // into a string. The list goes to BatchPickupActivity as the "data" extra.
        ArrayList<PickupModel> pickupModels = new ArrayList<>();
        List<OrderInfoBean> checkedList = printHelper.getSelectedOrders(parentData);
        for (OrderInfoBean detail : checkedList) {
            PickupModel pickupModel = new PickupModel();
            pickupModel.setEmpName(detail.getSendName());
            pickupModel.setRecName(detail.getReceivName());
            pickupModel.setBillCode(detail.getBillCode());
            pickupModel.setChecked(true);
            pickupModel.setLanjianDate("" + DateUtil.formatHMS(detail.getCreateDate()));
            pickupModel.setCheckFlag("1");
            pickupModel.setLanjianStatus("" + detail.getStatus());
            pickupModels.add(pickupModel);
        }
        batchPickup.putExtra("data", pickupModels);
        startActivity(batchPickup);
    }

    //检测打印机，并打印
    private void checkPrinterAndPrint(ProtocolBean parentData, final int position) {
        // Same selection check as startBatchPickup. With nothing checked, selectedPosition keeps
        // its earlier value.
        int selectCount = printHelper.getSelectedCount(parentData);
        if (selectCount == 0) {
            toast("请选择订单");
            return;
        }
        setSelectedPositions(position, 0);
        // With no printer connected, a prompt is shown whose confirm button only dismisses it and
        // whose cancel has no listener. Printing happens only on the connected path.
        if (!PrinterManager.getInstance(obtainContext()).isConnected()) {
            showConfirmDialog(getString(R.string.connectDevicePromptTitle),
                    getString(R.string.connectDevicePrompt),
                    getString(R.string.connectDevicePromptCancelName),
                    null,
                    getString(R.string.connectDevicePromptConfirmName),
                    (dialog, which) -> dialog.dismiss());
        } else {
            printHelper.printSelected(parentData);
        }
    }


    @Override
    public void showConfirmDialog(String title, String message, String cancelText, ZTODialog.OnClickListener cancelClickListener,
                  String confirmText, ZTODialog.OnClickListener confirmClickListener) {
        // Delegates to the base dialog and passes false as its first argument.
        showAlertDialog(false, title, message, cancelText, cancelClickListener, confirmText, confirmClickListener);
    }

    @Override
    public void removeOrderByBillCode(String billCode) {
        // Runs only when adapter data exists and selectedPosition is below its size. It removes
        // the first order whose bill code matches, so a duplicate bill code drops only one entry.
        if (((AgreementPrintedAdapter) mRefreshAdapter).getData() != null
                && selectedPosition.get() < ((AgreementPrintedAdapter) mRefreshAdapter).getData().size()
                && ((AgreementPrintedAdapter) mRefreshAdapter).getItem(selectedPosition.get()) != null) {
            if (((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter).getItem(selectedPosition.get())).getOrderInfoBeanList() != null) {
                for (int j = 0; j < ((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                        .getItem(selectedPosition.get())).getOrderInfoBeanList().size(); j++) {
                    if (billCode.equals((((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                            .getItem(selectedPosition.get())).getOrderInfoBeanList().get(j)).getBillCode())) {
                        ((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                                .getItem(selectedPosition.get())).getOrderInfoBeanList().remove(j);
                        break;
                    }
                }

            }
            // If orders remain, the count becomes the remaining size and the row is redrawn.
            // Otherwise the whole group is removed from the adapter.
            if (!(CollectionUtil.isEmpty(((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                    .getItem(selectedPosition.get())).getOrderInfoBeanList()))) {
                ((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                        .getItem(selectedPosition.get())).setOrderCount(((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                        .getItem(selectedPosition.get())).getOrderInfoBeanList().size());
                ((AgreementPrintedAdapter) mRefreshAdapter).notifyItemChanged(selectedPosition.get());
            } else {
                //没有单子移除协议pro
                ((AgreementPrintedAdapter) mRefreshAdapter).remove(selectedPosition.get());
            }

        }
    }

    @Override
    public void showPrintResultDialog(String title, String message) {
        // Skipped when the fragment is detached. The dialog is not cancelable and closes only
        // through its confirm view.
        if (!Util.isFragmentDetached(this)) {
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_printresult, null);
            TextView tvPrintResult = view.findViewById(R.id.tv_print_result);
            TextView tvPrintHint = view.findViewById(R.id.tv_print_hint);
            view.findViewById(R.id.tv_Confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            tvPrintResult.setText(title);
            tvPrintHint.setText(message);
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }


    protected AgreementPrintedAdapter newAdapter() {
        return new AgreementPrintedAdapter();
    }


    @Override
    public void onItemAction(OrderInfoBean orderInfoBean, int position, int subPosition) {
        //item的position、subItem的position
        startOrderDetail(orderInfoBean, position, subPosition);
    }

    //start订单详情
    final void startOrderDetail(OrderInfoBean item, int position, int subPosition) {
        // Records both indexes before launching, so later removal callbacks target this group.
        setSelectedPositions(position, subPosition);
        Intent detail = new Intent(context, OrderDetailActivity.class);
        Bundle data = new Bundle();
        // The detail screen receives the caller's canonical class name under "from".
        data.putString("from", getClass().getCanonicalName());
        // True only for partner id "milavan". A null partner id gives false.
        data.putBoolean("isSmallBusiness", "milavan".equals(item.getPartnerId()));
        // Marks the detail as opened from the agreement list.
        data.putBoolean("agreement", true);
        // the detail screen reads the order as a pending item
        data.putSerializable("data", OrderConverter.toPendingItem(item));
        detail.putExtras(data);

        startActivity(detail);
    }


    /**
     * Only stores the list. It reaches the adapter on the next onHiddenChanged with hidden false.
     */
    public void setOrderList(List<OrderQryEntity> orderList) {
        orderQueryList = orderList;
    }


    public void updateOrderList(List<OrderQryEntity> entityList) {
        ((AgreementPrintedPresenter) mRefreshPresenter).updateOrders(((AgreementPrintedAdapter) mRefreshAdapter).getData(), entityList);
        notifyAdapter();
    }

    @OnClick({R.id.tvDateFilter, R.id.tvTimeSortFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDateFilter://筛选日期
                showDateDropDown();
                break;
            case R.id.tvTimeSortFilter://时间排序
                toggleTimeSort();
                break;
        }
    }

    private void showDateDropDown() {
        // Shows only after date filter config has loaded, and never while the popup is already
        // open.
        if (dateFilterData != null && (dateDropDown == null || !dateDropDown.isShowing())) {
            if (dateDropDown == null) {
                dateDropDown = new DropDownListPopupWindow(getActivity());
                dateDropDown.setAnimStyle(com.brivitro.voip.R.style.style_pop_anim_alpha);
                dateDropDown.setDismissListener(new DropDownListPopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss(View view) {
                        // Closing the popup turns the arrow back down and hides the divider line.
                        setFilterArrow(tvDateFilter, false);
                        vFilterLine.setVisibility(View.GONE);
                    }
                });
                dateDropDown.setOnFilterSelectListener(new DropDownListPopupWindow.OnFilterSelectListener() {
                    @Override
                    public void onDateFilterSelected(FilterDataBean filterBean) {
                        // Any selection colours the label. A non-null choice stores its value and
                        // sets the label, for example value "7" gives "近7天", then triggers a
                        // refresh.
                        tvDateFilter.setTextColor(Util.getColor(R.color.c_3D72E1));
                        if (filterBean != null) {
                            dateRangeValue = filterBean.getValue();
                            String d = "近" + dateRangeValue + "天";
                            tvDateFilter.setText(d);
                            UMLogEvent.onEvent("click_pickup_pending_day", d);
                            setAutoRefresh(true);
                        }
                    }
                });
                // Options are set once, when the popup is built.
                if (dateFilterData != null) {
                    dateDropDown.setFilterData(dateFilterData.getDetailDTOList());
                }
            }
            setFilterArrow(tvDateFilter, true);
            vFilterLine.setVisibility(View.VISIBLE);
            dateDropDown.showAsDropDown(tvDateFilter, 0, 0);

        }
    }

    private void setFilterArrow(TextView filter, boolean upArrow) {
        // Up arrow while the popup is open, down arrow otherwise.
        filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, !upArrow ? R.drawable.default_filter_down_icon :
                R.drawable.pressed_filter_up_icon, 0) ;
    }

    private void toggleTimeSort() {
        if (!TextUtils.isEmpty(firstSortValue) && !TextUtils.isEmpty(secondSortValue)) {
            // If the current value equals the second one it switches to the first, otherwise to
            // the second. With "0" and "1", "0" becomes "1" and "1" becomes "0". The checked icon
            // shows while the second value is active.
            timeSortValue = secondSortValue.equals(timeSortValue) ? firstSortValue : secondSortValue;
            tvTimeSortFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, secondSortValue.equals(timeSortValue) ? R.mipmap.sort_checked : R.mipmap.sort_normal, 0);
            UMLogEvent.onEvent("click_pickup_pending_rank", secondSortValue.equals(timeSortValue) ? "下单时间倒序" : "下单时间正序(默认)");
            setAutoRefresh(true);
        }
    }

    public void loadFilterData(String config) {
        // The config JSON is split into sort, date and channel filters. They are applied only once
        // a refresh presenter exists, and any exception is printed.
        filterResponse = JsonUtil.fromJson(config, PickupTaskFilterResponse.class);
        sortFilterData = filterResponse.getSortByTime();
        dateFilterData = filterResponse.getDateRange();
        channelFilterData = filterResponse.getFilterItems();
        if (mRefreshPresenter != null) {
            try {
                applyFilterData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void applyFilterData() {
        PickupTaskFilterDataBean dataBean = sortFilterData;
        // Exactly two sort options set the two values in order. Three or more use fixed "0" and
        // "1" and reset the current value to "0". Any other count leaves them unchanged.
        if (dataBean != null && !CollectionUtil.isEmpty(dataBean.getDetailDTOList()) && dataBean.getDetailDTOList().size() == 2) {
            FilterDataBean first = dataBean.getDetailDTOList().get(0);
            FilterDataBean second = dataBean.getDetailDTOList().get(1);
            if (first != null) {
                firstSortValue = first.getValue();
            }
            if (second != null) {
                secondSortValue = second.getValue();
            }
        } else if (dataBean != null && !CollectionUtil.isEmpty(dataBean.getDetailDTOList()) && dataBean.getDetailDTOList().size() >= 3) {
            firstSortValue = "0";
            secondSortValue = "1";
            timeSortValue = firstSortValue;
        }
        boolean needReloadFromServer = false;
        // The presenter picks the selected date option. A value other than "2" is adopted, its
        // title fills the label such as "近7天" for title "7", and a reload is flagged.
        FilterDataBean dateRangeBean = ((AgreementPrintedPresenter) mRefreshPresenter).getSelectedFilter(dateFilterData);
        if (dateRangeBean != null && !"2".equals(dateRangeBean.getValue())) {
            dateRangeValue = dateRangeBean.getValue();
            String f = dateRangeBean.getTitle();
            String d = "近" + f + "天";
            tvDateFilter.setText(d);
            needReloadFromServer = true;
        }
        // Likewise, a selected sort value other than "0" is adopted, and the icon shows checked
        // when it matches secondSortValue.
        FilterDataBean timeSort = ((AgreementPrintedPresenter) mRefreshPresenter).getSelectedFilter(dataBean);
        if (timeSort != null && !"0".equals(timeSort.getValue())) {
            timeSortValue = timeSort.getValue();
            if (tvTimeSortFilter != null) {
                tvTimeSortFilter.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, secondSortValue.equals(timeSortValue) ? R.mipmap.sort_checked : R.mipmap.sort_normal, 0);
                tvTimeSortFilter.setVisibility(View.VISIBLE);
            }
            if (tvSortFilter != null) {
                tvSortFilter.setVisibility(View.GONE);
            }
            needReloadFromServer = true;
        }
        // A single refresh covers both changes.
        if (needReloadFromServer) {
            setAutoRefresh(true);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers for bus events so receiveEvent gets the 501 batch-collect result.
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Every refresh also reloads the tab count.
        refreshReceiveCount();
    }

    @Override
    public void refreshReceiveCount() {
        if (getActivity() != null) {
            // Uses the argument date and the current date range. Nothing is queried once the
            // fragment has no activity.
            taskPresenter.queryTaskCount(queryDate, getDateRange(), null);
        }

    }

    @Override
    public void updateTaskCount(ReceiveTaskCountResponse response) {
        try {
            // The "协议订单" tab is updated only while attached to a NewPickupTaskActivity. Any
            // throwable is printed.
            if (!Util.isFragmentDetached(this) && obtainActivity() != null && obtainActivity() instanceof NewPickupTaskActivity) {
                getTaskActivity().updateTabCount("协议订单", response);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void receiveEvent(Event event) {
        switch (event.getCode()) {
            // Event 501 carries the PickupModels of successfully collected orders. Each bill code
            // removes at most one matching order from the group at selectedPosition.
            case 501:
                List<PickupModel> batchSuccessOrderList = (List<PickupModel>) event.getData();
                for (PickupModel pickupModel : batchSuccessOrderList) {
                    int i = 0;
                    for (; i < ((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                            .getItem(selectedPosition.get())).getOrderInfoBeanList().size(); i++) {
                        if (pickupModel.getBillCode()
                                .equals((((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                                        .getItem(selectedPosition.get())).getOrderInfoBeanList().get(i)).getBillCode())) {
                            ((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                                    .getItem(selectedPosition.get())).getOrderInfoBeanList().remove(i);
                            break;
                        }
                    }
                }
                // If orders remain, updateSelection is told whether exactly one is left, the count
                // is updated and the row redrawn. Otherwise the group is removed.
                if ((((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                        .getItem(selectedPosition.get())).getOrderInfoBeanList().size() > 0)) {
                    printHelper.updateSelection(((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter).getItem(selectedPosition.get())),
                            ((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                                    .getItem(selectedPosition.get())).getOrderInfoBeanList().size() == 1);
                    ((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                            .getItem(selectedPosition.get())).setOrderCount(((ProtocolBean) ((AgreementPrintedAdapter) mRefreshAdapter)
                            .getItem(selectedPosition.get())).getOrderInfoBeanList().size());
                    ((AgreementPrintedAdapter) mRefreshAdapter).notifyItemChanged(selectedPosition.get());
                } else {
                    //没有单子移除协议pro
                    ((AgreementPrintedAdapter) mRefreshAdapter).remove(selectedPosition.get());
                }
                break;
        }
    }


    @Override
    public void fillCustomerRequest(ProtocolCustomerRequest request) {
        if (request != null) {
            try {
                // Both values are parsed as integers. A parse failure is printed and the setters
                // after it are skipped.
                request.setDateRange(Integer.parseInt(getDateRange()));
                request.setType(Integer.parseInt(timeSortValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getDateRange() {
        return dateRangeValue;
    }

    @Override
    public void fillPageOrderRequest(ProtocolPageOrderRequest request) {
        if (request != null) {
            try {
                request.setDateRange(Integer.parseInt(getDateRange()));
                request.setType(Integer.parseInt(timeSortValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private NewPickupTaskActivity getTaskActivity() {
        // Casts the host activity, so it must be a NewPickupTaskActivity.
        return (NewPickupTaskActivity) obtainActivity();
    }

}
