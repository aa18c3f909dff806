/*
 * Shows one page of the pickup task list, in either pending mode or printed mode as the fragment
 * arguments choose. It builds the list on the base refresh fragment, and the server request
 * filters come from date-range, sort and channel popups that applyFilterResponse configures. Row
 * button clicks arrive in onItemChildClick. When a sender's orders are not yet loaded, the
 * presenter loads them first; the click then goes on to detail screens, box-code queries or
 * PickupPrintHelper printing. Screens opened for a result rely on selectedItemPosition,
 * selectedOrderPosition and clickedView being set first, because onActivityResult reads them back
 * to find the row to update.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.api.FilterDataBean;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.recyclerView.CommonDecoration;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.view.CommonDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.base.utils.ZMASEvent;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.api.entity.request.DaiChuliRequest;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.ReceiveTaskCountResponse;
import com.brivitro.ztohand.common.popup.MemberLevelHelper;
import com.brivitro.ztohand.customer.fan.Message2FansActivity;
import com.brivitro.ztohand.pickup.api.PickupApi;
import com.brivitro.ztohand.pickup.api.PickupApiHelper;
import com.brivitro.ztohand.pickup.api.bean.ExpressCabinet;
import com.brivitro.ztohand.pickup.collection.record.RecordNavigator;
import com.brivitro.ztohand.pickup.order.bean.OrderQryEntity;
import com.brivitro.ztohand.pickup.order.detail.OrderDetailActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.pickup.task.OrderServiceDialogFragment;
import com.brivitro.ztohand.pickup.task.PickupLoadPresenter;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsBean;
import com.brivitro.ztohand.pickup.task.api.entity.GoodInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.LabelInfo;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskChannelFilterBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterDataBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterResponse;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.printer.device.BluetoothSearchActivity;
import com.brivitro.ztohand.printer.device.PrinterManager;
import com.brivitro.ztohand.ui.widget.dropdown.DropDownListPopupWindow;
import com.brivitro.ztohand.ui.widget.dropdown.MultiGridFilterPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 收件任务列表
 */
public class PickupTaskFragment extends BaseRefreshFragment implements
        BaseQuickAdapter.OnItemChildClickListener,
        PickupTaskAdapter.OnSenderActionListener,
        PickupTaskAdapter.OnOrderItemListener,
        PickupTaskView,
        PickupTaskCallback {

    /**
     * Argument key read in onCreate: its value picks pending mode (STATUS_PENDING) or printed mode
     * (STATUS_PRINTED), and that choice sets the page code, the visible sort control, the request
     * group flag and the task count label.
     */
    public static final String printStatusKey = "printStatus";
    public static final int STATUS_PENDING = -1;//待处理
    public static final int STATUS_PRINTED = 1;//散件已打
    /**
     * Kept in fields because the real-name check in onActivityResult finishes later, inside a
     * callback, and that callback reads both values when it prints.
     */
    String extraArgs;
    String extraArgs1;
    @BindView(R.id.agreee_tvChannelFilter)
    TextView agreeTvChannelFilter;
    /**
     * Both are filled only by applyFilterResponse and stay null until a filter config arrives;
     * while dateRangeFilter is null the date popup will not open.
     */
    private PickupTaskFilterDataBean dateRangeFilter, sortByTimeFilter;
    /**
     * Raw channel config; the presenter turns it into popup grid items the first time the channel
     * popup is built.
     */
    private PickupTaskChannelFilterBean channelFilterItems;
    /**
     * The two sort values that the time-sort toggle switches between; toggleTimeSortOrder does
     * nothing while either one is empty.
     */
    private String firstSortValue;
    private String secondSortValue;
    @BindView(R.id.ivSelecteTag)
    ImageView ivSelectedTag;
    private DropDownListPopupWindow dateFilterPopup, sortFilterPopup;
    private MultiGridFilterPopWindow channelFilterPopup;
    /**
     * Channel selection built by the presenter: fillRequest reads key "0" as partner ids and key
     * "1" as the booking flag, and null means no channel filter.
     */
    HashMap<String, List<String>> partnerIdMap;
    /**
     * Day taken from the arguments; createPickupPresenter turns it into that day's start and end
     * bounds, and loadPendingTasks passes it on unchanged.
     */
    private Date date;
    @BindView(R.id.rlChannelFilter)
    View rlChannelFilter;
    @BindView(R.id.rlFilter)
    RelativeLayout rlFilter;
    private PickupLoadPresenter mPickupLoadPresenter;
    /**
     * Created in initView with the page's printStatus; every print path in this class goes through
     * it, so it must exist before any row click.
     */
    PickupPrintHelper printHelper;
    @BindView(R.id.tvChannelFilter)
    TextView tvChannelFilter;
    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvSortFilter)
    TextView tvSortFilter;
    @BindView(R.id.tvTimeSortFilter)
    TextView tvTimeSortFilter;
    //当前选中的订单
    private OrderInfoBean currentOrder;
    //当前的筛选配置
    private PickupTaskFilterResponse filterResponse;
    /**
     * Made visible when the date or channel popup opens.
     */
    @BindView(R.id.vFilterLine)
    View vFilterLine;
    private List<OrderQryEntity> pendingOrders; //新入库的待处理订单
    //最近点击的操作按钮
    private View clickedView;

    public PickupTaskFragment() {
    }

    /**
     * Stays pending until onCreate overrides it from the arguments.
     */
    private int printStatus = STATUS_PENDING;
    /**
     * Kept as a string because fillRequest parses it; applyFilterDefaults only changes it when the
     * server default differs from "2".
     */
    private String dateRangeDays = "2";
    /**
     * Value the time-sort toggle uses; fillRequest sends it in printed mode, while pending mode
     * sends sortTypeValue, which the dropdown sets.
     */
    private String sortOrder = "0";
    String sortTypeValue = "0";
    /**
     * Also decides which control shows in pending mode: the dropdown (tvSortFilter) when true, the
     * up/down toggle (tvTimeSortFilter) otherwise.
     */
    private boolean sortByTimeOnly = false;//排序筛选项不少于三项时为true

    @Override
    protected BaseQuickAdapter createAdapter() {
        return createPickupTaskAdapter();
    }

    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return createPickupPresenter();
    }

    protected PickupTaskAdapter createPickupTaskAdapter() {
        return new PickupTaskAdapter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_base_pickup_task;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new CommonDecoration(context, R.color.translucent,
                getResources().getDimensionPixelSize(com.brivitro.ui.R.dimen.dp_lib_8));
    }

    /**
     * Reads date and printStatus, which onCreate fills from the arguments, so the presenter gets
     * the chosen day's bounds and this page's mode.
     */
    public PickupTaskPresenter createPickupPresenter() {
        return new PickupTaskPresenter(this,
                DateUtil.getWeeHours(date),
                DateUtil.getMidNight(date),
                printStatus);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() must not be null here, or getInt throws a NullPointerException; when no
        // status is given the page falls back to pending mode.
        printStatus = bundle.getInt(printStatusKey, STATUS_PENDING);
        // Stays null if the caller passed no "date" argument.
        date = (Date) bundle.getSerializable("date");
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // Called before super so lazy loading is already on when the base view setup runs.
        openLazyLoad();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The page code and the sort control both depend on the mode; printed mode always uses the
        // time toggle.
        if (printStatus == STATUS_PENDING) {
            pageCode = "receive_pending_page";
            // sortByTimeOnly is only set by applyFilterDefaults, so this branch matters only if
            // filter defaults were applied before initView ran.
            if(sortByTimeOnly){
                tvSortFilter.setVisibility(View.VISIBLE);
                tvTimeSortFilter.setVisibility(View.GONE);
            }
        } else {
            pageCode = "sandanyida_page";
            tvSortFilter.setVisibility(View.GONE);
            tvTimeSortFilter.setVisibility(View.VISIBLE);
        }
        // Both helpers take this fragment as their view or callback, so they are built only after
        // the views are bound.
        mPickupLoadPresenter = new PickupLoadPresenter(this);
        printHelper = new PickupPrintHelper(this, printStatus);
        setLoadMoreEnabled();
        ((PickupTaskAdapter) mRefreshAdapter).setPrintStatus(printStatus);
        ((PickupTaskAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
        ((PickupTaskAdapter) mRefreshAdapter).setOnSenderActionListener(this);
        ((PickupTaskAdapter) mRefreshAdapter).setOnOrderItemListener(this);

        // With every duration at zero and change animations off, notifyItemChanged redraws a row
        // in place instead of cross-fading it; row updates are frequent after prints and toggles.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setAddDuration(0);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Applies the filter config the host activity already holds, so a page created after the
        // config arrived still gets its popups and defaults.
        if (!TextUtils.isEmpty(getPickupTaskActivity().getFilterConfig())) {
            applyFilterResponse(getPickupTaskActivity().getFilterConfig());
        }
    }

    /**
     * -1 means no row is selected; onActivityResult returns early in that case. Both positions are
     * written together by setSelectedPositions.
     */
    private AtomicInteger selectedItemPosition = new AtomicInteger(-1);
    private AtomicInteger selectedOrderPosition = new AtomicInteger(-1);

    /**
     * Must be called before starting any screen whose result is handled in onActivityResult,
     * because the sender and order are found again through these two indexes.
     */
    private void setSelectedPositions(int itemPosition, int orderPosition) {
        selectedItemPosition.set(itemPosition);
        selectedOrderPosition.set(orderPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        ShareManager.getInstance().putBoolean("has_new_order", false);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        loadPendingTasks();
    }

    @Override
    public void loadPendingTasks() {
        // getDateRangeDays and getPartnerIdMap also return empty values when detached, but this
        // check stops the load call itself.
        if (getActivity() == null) {
            return;
        }
        mPickupLoadPresenter.loadTasks(date, getDateRangeDays(), getPartnerIdMap());
    }

    public void setPendingOrders(List<OrderQryEntity> pendingOrders) {
        this.pendingOrders = pendingOrders;//新入库的待处理订单
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Orders stored by setPendingOrders while hidden are merged into the adapter's current
            // data when the page shows again; if none are stored, nothing is redrawn.
            if (!CollectionUtil.isEmpty(pendingOrders)) {//Fragment重新可见时合并新入库的待处理订单
                ((PickupTaskPresenter) mRefreshPresenter).mergeOrders(((PickupTaskAdapter) mRefreshAdapter).getData(), pendingOrders);
                notifyAdapter();
            }
        }
    }

    @Override
    public void notifyAdapter() {
        super.notifyAdapter();
    }

    //合并订单
    public void updateOrders(List<OrderQryEntity> orders) {
        // Before the adapter exists the incoming orders are not merged or kept.
        if (mRefreshAdapter != null) {
            ((PickupTaskPresenter) mRefreshPresenter).mergeOrders(((PickupTaskAdapter) mRefreshAdapter).getData(), orders);
            notifyAdapter();
        }
    }

    @OnClick({R.id.tvDateFilter, R.id.tvSortFilter, R.id.tvTimeSortFilter, R.id.tvChannelFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDateFilter:
                showDateFilterPopup();
                break;

            case R.id.tvSortFilter:
                showSortFilterPopup();
                break;

            case R.id.tvTimeSortFilter:
                toggleTimeSortOrder();
                break;
            case R.id.tvChannelFilter:
                showChannelFilterPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dropdown once and then reuses it; its items are set only when it is first built,
     * so a config that arrives later does not change an existing popup.
     */
    private void showSortFilterPopup() {
        if (sortByTimeFilter == null && sortFilterPopup != null && sortFilterPopup.isShowing()) {
            return;
        }
        if (sortFilterPopup == null) {
            sortFilterPopup = new DropDownListPopupWindow(getActivity());
            sortFilterPopup.setAnimStyle(com.brivitro.voip.R.style.style_pop_anim_alpha);
            sortFilterPopup.setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setFilterArrowIcon(tvSortFilter, false);
                }
            });
            sortFilterPopup.setOnFilterSelectListener(new DropDownListPopupWindow.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(FilterDataBean filterDataBean) {
                    // The label turns to the active color even when no item came back, and a
                    // refresh is requested either way.
                    tvSortFilter.setTextColor(Util.getColor(R.color.c_3D72E1));
                    if (filterDataBean != null) {
                        sortTypeValue = filterDataBean.getValue();
                        tvSortFilter.setText(filterDataBean.getTitle());
                        UMLogEvent.onEvent("click_pickup_pending_rank", filterDataBean.getTitle());
                    }
                    // fillRequest reads sortTypeValue, so the next request carries the chosen
                    // sort.
                    setAutoRefresh(true);
                }
            });
            if (sortByTimeFilter != null) {
                sortFilterPopup.setFilterItems(sortByTimeFilter.getDetailDTOList());
            }
        }
        setFilterArrowIcon(tvSortFilter, true);
        sortFilterPopup.showAsDropDown(tvSortFilter, 0, 0);
    }

    private void showChannelFilterPopup() {
        // Does nothing until a channel config exists, and does not reopen a popup that is already
        // showing.
        if (channelFilterItems == null || (channelFilterPopup != null && channelFilterPopup.isShowing())) {
            return;
        }
        if (channelFilterPopup == null) {
            channelFilterPopup = new MultiGridFilterPopWindow(getActivity());
            channelFilterPopup.setAnimStyle(com.brivitro.voip.R.style.style_pop_anim_alpha);
            channelFilterPopup.setDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setFilterArrowIcon(tvChannelFilter, false);
                }
            });
            channelFilterPopup.setOnFilterSelectListener(new MultiGridFilterPopWindow.OnFilterSelectListener() {
                @Override
                public void onFilterSeleted(FilterDataBean filterDataBean, FilterDataBean filterDataBean2) {
                    // The presenter merges the two grid selections into the partner id map that
                    // fillRequest sends; the label color then shows whether any channel is chosen.
                    partnerIdMap = ((PickupTaskPresenter) mRefreshPresenter).buildPartnerIdMap(filterDataBean, filterDataBean2);
                    updateChannelFilterColor(partnerIdMap);
                    setAutoRefresh(true);
                }

                @Override
                public void OnResetDataSeleted(FilterDataBean filterDataBean, FilterDataBean filterDataBean2) {
                    // Reset clears the filter and the color but requests no refresh; the next
                    // refresh sends an empty partner id list.
                    partnerIdMap = null;
                    updateChannelFilterColor(partnerIdMap);
                }
            });
            channelFilterPopup.setMultiSelect(true);

            // Grid items are built from channelFilterItems only once, when the popup is created.
            channelFilterPopup.setFilterItems(((PickupTaskPresenter) mRefreshPresenter).buildChannelFilterItems(channelFilterItems));
        }
        setFilterArrowIcon(tvChannelFilter, true);
        ivSelectedTag.setVisibility(View.VISIBLE);
        vFilterLine.setVisibility(View.VISIBLE);
        channelFilterPopup.showAsDropDown(rlChannelFilter, 0, 0);
    }

    private void updateChannelFilterColor(HashMap<String, List<String>> map) {
        // Active color when the map has at least one entry, grey when it is null or empty.
        tvChannelFilter.setTextColor(Util.getColor((!CollectionUtil.isEmpty(map)) ? R.color.c_3D72E1 : com.brivitro.voip.R.color.gray_3));
    }

    /**
     * Example: with firstSortValue "0", secondSortValue "1" and sortOrder "0", sortOrder becomes
     * "1", the checked icon shows and the event is logged as newest first; the next tap sets it
     * back to "0".
     */
    private void toggleTimeSortOrder() {
        if (TextUtils.isEmpty(firstSortValue) || TextUtils.isEmpty(secondSortValue)) {
            return;
        }
        sortOrder = secondSortValue.equals(sortOrder) ? firstSortValue : secondSortValue;
        tvTimeSortFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, secondSortValue.equals(sortOrder) ? R.mipmap.sort_checked : R.mipmap.sort_normal, 0);
        UMLogEvent.onEvent("click_pickup_pending_rank", secondSortValue.equals(sortOrder) ? "下单时间倒序" : "下单时间正序(默认)");
        setAutoRefresh(true);
    }

    private void showDateFilterPopup() {
        // The date popup needs a dateRangeFilter from the config; it is also not reopened while
        // showing.
        if (dateRangeFilter == null || (dateFilterPopup != null && dateFilterPopup.isShowing())) {
            return;
        }
        if (dateFilterPopup == null) {
            dateFilterPopup = new DropDownListPopupWindow(getActivity());
            dateFilterPopup.setAnimStyle(com.brivitro.voip.R.style.style_pop_anim_alpha);
            dateFilterPopup.setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setFilterArrowIcon(tvDateFilter, false);
                }
            });
            dateFilterPopup.setOnFilterSelectListener(new DropDownListPopupWindow.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(FilterDataBean filterDataBean) {
                    tvDateFilter.setTextColor(Util.getColor(R.color.c_3D72E1));
                    if (filterDataBean != null) {
                        // The item value is the day count; a value "7" becomes the label "近7天",
                        // and the same label is logged as the event.
                        dateRangeDays = filterDataBean.getValue();
                        String eventLabel = "近" + dateRangeDays + "天";
                        tvDateFilter.setText(eventLabel);
                        UMLogEvent.onEvent("click_pickup_pending_day", eventLabel);
                        setAutoRefresh(true);
                    }
                }
            });
            if (dateRangeFilter != null) {
                dateFilterPopup.setFilterItems(dateRangeFilter.getDetailDTOList());
            }
        }
        setFilterArrowIcon(tvDateFilter, true);
        vFilterLine.setVisibility(View.VISIBLE);
        dateFilterPopup.showAsDropDown(tvDateFilter, 0, 0);
    }

    /**
     * Down arrow when the popup is closed, up arrow while it is open; each popup's dismiss
     * listener puts the down arrow back.
     */
    private void setFilterArrowIcon(TextView textView, boolean isShow) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, !isShow ? R.drawable.default_filter_down_icon
                : R.drawable.pressed_filter_up_icon, 0);
    }

    /**
     * The target sender is found through selectedItemPosition, so a result arriving with no
     * selection, or for a row that is gone, is ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final SenderBean senderBean = selectedItemPosition.get() == -1 ? null
                : (SenderBean) ((PickupTaskAdapter) mRefreshAdapter).getItem(selectedItemPosition.get());
        if (senderBean == null) {
            return;
        }
        // resultCode 0 is Activity.RESULT_CANCELED; for code 5, confirmed goods data that comes
        // back is still applied to the selected order and the list redrawn.
        if (resultCode == 0) {
            if (requestCode == 5 && data != null) {
                Serializable det = data.getSerializableExtra("EXTRA_DATA_INTERNATIONAL");
                if (det instanceof ConfirmGoodsBean) {
                    ConfirmGoodsBean res = (ConfirmGoodsBean) det;
                    PickupApiHelper.applyConfirmGoods(senderBean.getOrderInfoBeanList().get(selectedOrderPosition.get()), res);
                    notifyAdapter();
                }
            }
        } else if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Codes 1 and 2 return goods info that applies to every checked order of the
                // sender; 1 and 2 then choose different real-name keys below.
                case 1:
                case 2:

                    GoodInfoBean goodsBean = (GoodInfoBean) data.getSerializableExtra("EXTRA_DATA");
                    extraArgs = data.getStringExtra("EXTRA_ARGS");
                    extraArgs1 = data.getStringExtra("EXTRA_ARGS1");

                    // Captured as a final local so the real-name callback can pass the photos to
                    // printing later.
                    final ArrayList photos = data.getParcelableArrayListExtra("Photos");
                    StringBuilder orderCodesStr = new StringBuilder();
                    // Only checked orders are updated; when isUseOrderGoodName is set, each order
                    // gets its own original goods name instead of the one entered.
                    for (OrderInfoBean orderInfoBean : senderBean.getOrderInfoBeanList()) {
                        if (orderInfoBean.isChecked()) {
                            orderInfoBean.setWeight(goodsBean.getWeight());
                            orderInfoBean.setShipment(goodsBean.getShipment());
                            orderInfoBean.setPaymentMethod(goodsBean.getPaymentMethod());
                            if (goodsBean.isUseOrderGoodName()) {
                                orderInfoBean.setGoodName(orderInfoBean.getOrderOriginalGoodsName());
                            } else {
                                orderInfoBean.setGoodName(goodsBean.getGoodName());
                            }
                            orderInfoBean.setPrintSenderPage(goodsBean.isPrintSenderPage());
                            orderCodesStr.append(orderInfoBean.getOrderCode())
                                    .append(";");
                            orderInfoBean.setInvoiceFlag(goodsBean.getInvoiceFlag());
                        }
                    }

                    //拼接选中的订单号
                    if (orderCodesStr.length() > 0) {
                        // Example: checked orders A and B build "A;B;"; lastIndexOf(";") is 3, so
                        // the code sent is "A;B". If that index is 0 the string is kept as it is.
                        String orderCodesToSend = orderCodesStr.toString();
                        Log.v("orderCodes", "" + orderCodesToSend);
                        int separatorIndex = orderCodesStr.lastIndexOf(";");
                        if (separatorIndex > 0) {
                            orderCodesToSend = orderCodesStr.substring(0, separatorIndex);
                        }
                        //微信在线支付
                        if (goodsBean.isShowWeixinPay()) {
                            Log.v("orderCodes", "request " + orderCodesToSend + " switch " + goodsBean.isOpenWeixinOnlinePay());
                            // Each online payment option the goods bean shows sends its own switch
                            // call for the same joined order codes, so both calls can happen.
                            printHelper.switchOnlinePay(orderCodesToSend, goodsBean.isOpenWeixinOnlinePay());
                        }
                        //支付宝在线支付
                        if (goodsBean.isShowAliPay()) {
                            printHelper.switchOnlinePay(orderCodesToSend, goodsBean.isOpenAliPayOnline());
                        }
                    }

                    // Printing goes on only through the callback, after the real-name check;
                    // request code 1 picks the first pair of keys and code 2 the second.
                    printHelper.startRealNameCheck(
                            requestCode == 1 ? "zzt_real_name_02" : "zzt_real_name_01",
                            requestCode == 1 ? "4" : "5",
                            senderBean,
                            new PickupPrintHelper.TaskCallback() {
                                @Override
                                public void onCall(List<OrderInfoBean> orderInfoBeans) {
                                    printHelper.printWithGoodsInfo(senderBean, requestCode, extraArgs, extraArgs1, photos);
                                }
                            });
                    break;
                // Codes 5 and 6 reload the task list and also update the local list at once, so
                // the handled order disappears without waiting for the reload.
                case 5:
                case 6:
                    loadPendingTasks();
                    // Example: a sender with three orders loses only the selected order and its
                    // row is redrawn; a sender with one order has its whole row removed.
                    if (senderBean.getOrderInfoBeanList().size() > 1) {
                        senderBean.getOrderInfoBeanList().remove(selectedOrderPosition.get());
                        ((PickupTaskAdapter) mRefreshAdapter).notifyItemChanged(selectedItemPosition.get());
                    } else {
                        ((PickupTaskAdapter) mRefreshAdapter).remove(selectedItemPosition.get());
                    }
                    break;
                case 273://确认国际单物品信息返回
                    // Comes back from openGoodsConfirmation. An order that still has no bill code
                    // prints on its own; otherwise, or when no confirmed request returned, the
                    // original button click is handled again through clickedView.
                    ConfirmGoodsBean result = (ConfirmGoodsBean) data.getSerializableExtra("EXTRA_DATA_INTERNATIONAL");
                    if (result != null && result.getRequest() != null) {
                        final OrderInfoBean orderBean = senderBean.getOrderInfoBeanList().get(selectedOrderPosition.get());
                        PickupApiHelper.applyConfirmGoods(orderBean, result);
                        notifyAdapter();
                        if (StringUtil.isEmpty(orderBean.getBillCode())) {
                            printSingleOrder(clickedView, senderBean, selectedItemPosition.get(), selectedOrderPosition.get());
                            return;
                        }
                    }
                    handlePrintClick(clickedView, senderBean, selectedItemPosition.get());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showInternationalDialog(String orderInfo, final Runnable callback) {
        if (obtainActivity() == null || obtainActivity().isFinishing()) {
            return;
        }
        final CommonDialog international = new CommonDialog(context, R.layout.dialog_international_express);
        international.getViewManager().setOnClickListener(com.brivitro.voip.R.id.tvConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                international.dismiss();
                callback.run();
            }
        });
        international.show();
    }

    @Override
    public void showServiceDialog(List<LabelInfo> labelInfo) {//收件 -> 增值服务
        // Opening a child dialog needs an attached fragment and its child fragment manager.
        if (Util.isFragmentDetached(this)) {
            return;
        }
        OrderServiceDialogFragment fragment = OrderServiceDialogFragment.newInstance(labelInfo);
        fragment.showDialog(getChildFragmentManager(), "pickupTask");
    }

    @Override
    public void showConfirmDialog(String title, String content, String cancel, ZTODialog.OnClickListener cancelOnClickListener, String sure, ZTODialog.OnClickListener sureOnClickListener) {
        showAlertDialog(false, title, content, cancel, cancelOnClickListener, sure, sureOnClickListener);
    }

    //发送列表刷新的事件
    @Override
    public void postRefreshEvent() {
        // Sends event code 1500 with no data through EventBusUtil.
        EventBusUtil.sendEvent(new Event<Object>(1500));
    }

    //校验选中的订单后进入打印流程
    private void checkAndPrint(final SenderBean bean, final int position) {
        // Every print button needs at least one checked order; nothing else happens until the user
        // checks one.
        if (printHelper.countCheckedOrders(bean) == 0) {
            toast("请先选择订单");
            return;
        }
        // A sender counts as international when its parent id is "ztointl_02" or its partner sum
        // value is "0"; such orders must go through goods confirmation one at a time.
        if ("ztointl_02".equals(bean.getParentid()) || "0".equals(bean.getPartnerIdSumUpValue())) {
            if (hasMultipleChecked(bean.getOrderInfoBeanList())) {
                showInfo("国际单请单个处理!", "国际单不支持批量处理，请选择一个订单单独处理!", new Runnable() {
                    @Override
                    public void run() {
                        ((PickupTaskAdapter) mRefreshAdapter).notifyItemChanged(position);
                    }
                });
                return;
            }
            // Counts as sign-and-print when the tapped view is the pickup-and-print button, or the
            // print button with any label other than "揽件".
            boolean isFirstSignAndPrint = clickedView.getId() == R.id.tvPickupAndPrint
                    || (clickedView.getId() == R.id.tvPrint && !"揽件".equals(((TextView) clickedView).getText().toString().trim()));
            // For sign-and-print a printer must already be connected, or the user is offered
            // device search instead of the goods confirmation screen.
            if (isFirstSignAndPrint && !PrinterManager.getInstance(obtainContext()).isConnected()) {
                showDevicePrompt();
                return;
            }
            // The multiple-check test above means this loop finds a single checked order, and only
            // that order opens the confirmation screen.
            for (int index = 0; index < bean.getOrderInfoBeanList().size(); index++) {
                if (bean.getOrderInfoBeanList().get(index).isChecked()) {
                    openGoodsConfirmation(bean, position, index);
                    return;
                }
            }
        }
        // Non-international senders go straight to the button's normal print flow.
        handlePrintClick(clickedView, bean, position);
    }

    /**
     * Null entries are skipped; returns true only for two or more checked orders, and false for a
     * null or empty list.
     */
    private boolean hasMultipleChecked(List<OrderInfoBean> orderInfoBeans) {
        if (CollectionUtil.isEmpty(orderInfoBeans)) {
            return false;
        }
        int checkCount = 0;
        for (OrderInfoBean bean : orderInfoBeans) {
            if (bean != null && bean.isChecked()) {
                ++checkCount;
            }
        }
        return checkCount > 1;
    }

    /**
     * Prints one order after its international goods were confirmed; the save-only flag is the
     * reverse of the sign-and-print test, and sender state is updated only for sign-and-print.
     */
    private void printSingleOrder(View v, final SenderBean senderBean, int position, int matchIndex) {
        OrderInfoBean orderInfoBean = senderBean.getOrderInfoBeanList().get(matchIndex);
        final boolean isFirstSignAndPrint = v.getId() == R.id.tvPickupAndPrint || (v.getId() == R.id.tvPrint && !"揽件".equals(((TextView) v).getText().toString().trim()));
        printHelper.printOrder(orderInfoBean, position, matchIndex, !isFirstSignAndPrint, new PickupPrintHelper.PrinterCallback() {
            @Override
            public void onPrinted(List<OrderInfoBean> orderInfoBeans) {
                if (isFirstSignAndPrint) {
                    ((PickupTaskPresenter) mRefreshPresenter).updateSenderState(senderBean);
                }
                notifyAdapter();
            }
        });
    }

    /**
     * Each print button first queries box codes when the sender has box codes, or isTuxiOrder or
     * isHiveBox is true; the print step then runs as the query's success callback, and otherwise
     * it runs at once.
     */
    private void handlePrintClick(final View v, final SenderBean senderBean, final int position) {
        switch (v.getId()) {
            case R.id.tvFirstSaveAndPrint: //先存后打
                // PickupApi.operationType is a static field set before printing, so the value for
                // this button stays in place until another print flow changes it.
                PickupApi.operationType = 5;
                UMLogEvent.onEvent("click_pickup_save");
                ((PickupTaskPresenter) mRefreshPresenter).logAction("点击收件任务列表先存后打", senderBean);
                if (senderBean.isShowBoxCode() || senderBean.isTuxiOrder() || senderBean.isHiveBox()) {
                    selectBoxCode(senderBean, new Runnable() {
                        @Override
                        public void run() {
                            saveAndPrint(senderBean, position);
                        }
                    });
                } else {
                    saveAndPrint(senderBean, position);
                }
                break;
            case R.id.tvPickupAndPrint: //签收并打印
                ZMASEvent.getInstance().startAction("pickup_task_quick_print_android");
                PickupApi.operationType = 6;
                //点击收件任务列表 快速打印
                UMLogEvent.onEvent("click_pickup_print");
                ZMASEvent.getInstance().startAction("pickup_task_quick_print_android");
                ((PickupTaskPresenter) mRefreshPresenter).logAction("点击收件任务列表快速打印", senderBean);
                if (senderBean.isShowBoxCode() || senderBean.isTuxiOrder() || senderBean.isHiveBox()) {
                    selectBoxCode(senderBean, new Runnable() {
                        @Override
                        public void run() {
                            quickPrint(senderBean, position);
                        }
                    });
                } else {

                    quickPrint(senderBean, position);
                }
                break;
            case R.id.tvPrint:
            // Both buttons share printWithStatus, which reads the tapped view's label to pick the
            // operation.
            case R.id.tvSJYJPickup:
                ((PickupTaskPresenter) mRefreshPresenter).logAction("点击收件任务列表快速打印", senderBean);
                if (senderBean.isShowBoxCode() || senderBean.isTuxiOrder() || senderBean.isHiveBox()) {
                    selectBoxCode(senderBean, new Runnable() {
                        @Override
                        public void run() {
                            printWithStatus((TextView) v, senderBean, position);
                        }
                    });
                } else {
                    printWithStatus((TextView) v, senderBean, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Prints all checked orders of the sender without the save-first flag, then updates sender
     * state and redraws the whole list.
     */
    private void quickPrint(final SenderBean senderBean, int position) {
        printHelper.printSender(senderBean, position, false, new PickupPrintHelper.PrinterCallback() {
            @Override
            public void onPrinted(List<OrderInfoBean> orderInfoBeans) {
                ((PickupTaskPresenter) mRefreshPresenter).updateSenderState(senderBean);
                notifyAdapter();
            }
        });
    }

    private void printWithStatus(TextView v, final SenderBean senderBean, final int position) {
        // A "揽件" label means save first: operationType 4 and no sender state update; any other
        // label means operationType 6 with a state update. Only this row is redrawn.
        final boolean flagOfSaveAndPrint = "揽件".equals(v.getText().toString().trim());
        PickupApi.operationType = flagOfSaveAndPrint ? 4 : 6;
        printHelper.printSender(senderBean, position, flagOfSaveAndPrint, new PickupPrintHelper.PrinterCallback() {
            @Override
            public void onPrinted(List<OrderInfoBean> orderInfoBeans) {
                if (!flagOfSaveAndPrint) {
                    ((PickupTaskPresenter) mRefreshPresenter).updateSenderState(senderBean);
                }
                ((PickupTaskAdapter) mRefreshAdapter).notifyItemChanged(position);
            }
        });
    }

    /**
     * Builds the confirmation request from the chosen order and records both positions for the
     * request-273 result; when the request cannot be built, a toast shows and no screen opens.
     */
    public void openGoodsConfirmation(SenderBean senderBean, int position, int matchIndex) {
        ConfirmGoodsBean res = new ConfirmGoodsBean();
        SynInternationalExpressInfoRequest request = buildInternationalRequest(senderBean, matchIndex);
        if (request != null) {
            res.setRequest(request);
            setSelectedPositions(position, matchIndex);
            //国际单进入物品信息确认界面
            Intent intent = new Intent(obtainActivity(), ConfirmGoodsInfoActivity.class);
            String receivProv = senderBean.getOrderInfoBeanList().get(matchIndex).getReceivProv();
            // Tells the confirmation screen whether the receiving province contains either
            // spelling of Taiwan; an empty province counts as false.
            intent.putExtra("EXTRA_DATA_INTERNATIONAL_TW", !TextUtils.isEmpty(receivProv)
                    && (receivProv.contains("台湾") || receivProv.contains("臺灣")));
            intent.putExtra("EXTRA_DATA_INTERNATIONAL", res);
            startActivityForResult(intent, 273);
        }
    }

    private SynInternationalExpressInfoRequest buildInternationalRequest(SenderBean senderBean, int matchIndex) {
        // Checks the first order's item details but converts the order at matchIndex; when the
        // list is null or the details are missing, a toast shows and null is returned.
        if (senderBean.getOrderInfoBeanList() != null && senderBean.getOrderInfoBeanList().get(0).getOrderItemDetailDTO() != null) {
            return PickupApiHelper.toInternationalRequest(senderBean.getOrderInfoBeanList().get(matchIndex));
        } else {
            toast("该国际单的订单详情数据不全");
            return null;
        }
    }

    //先存后打
    final void saveAndPrint(final SenderBean senderBean, final int position) {
        printHelper.printSender(senderBean, position,
                true, new PickupPrintHelper.PrinterCallback() {
                    @Override
                    public void onPrinted(List<OrderInfoBean> orderInfoBeans) {
                        ((PickupTaskPresenter) mRefreshPresenter).updateSenderState(senderBean);
                        ((PickupTaskAdapter) mRefreshAdapter).notifyItemChanged(position);
                    }
                });
    }

    //查询选中订单的盒码后执行回调
    public void selectBoxCode(final SenderBean senderBean, final Runnable onBoxCodeCallback) {
        // For a null sender or one with no orders the callback never runs, so the print step after
        // it is skipped without a message.
        if (senderBean == null || CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
            return;
        }
        ArrayList<String> orderCodes = new ArrayList<>();
        for (OrderInfoBean orderInfoBean : senderBean.getOrderInfoBeanList()) {
            if (orderInfoBean != null && orderInfoBean.isChecked()) {
                // Ordinary senders send each checked order's non-empty bill code; senders marked
                // isTuxiOrder or isHiveBox send order codes instead.
                if (!senderBean.isTuxiOrder() && !senderBean.isHiveBox()) {
                    if (!TextUtils.isEmpty(orderInfoBean.getBillCode())) {
                        orderCodes.add(orderInfoBean.getBillCode());
                    }
                } else {
                    //兔喜、HiveBox订单使用订单号
                    orderCodes.add(orderInfoBean.getOrderCode());
                }
            }
        }
        showProgress("请稍等...");
        // The cabinet type comes from the sender's partner sum value; the progress shown above is
        // hidden only in the success callback shown here.
        String cabinetType = ExpressCabinet.getCabinetType(senderBean.getPartnerIdSumUpValue());
        PickupApiHelper.queryBoxCodes(obtainActivity(), cabinetType, 0, orderCodes,
                new PickupApiHelper.BoxCodesQueryCallback() {

                    @Override
                    public void onSucceed(String code, String message, String boxCodes) {
                        hideProgress();
                        onBoxCodeCallback.run();
                    }
                });
    }

    final void showDevicePrompt() {//提示连接打印设备
        // No dialog while the host activity is missing or finishing; the cancel button has no
        // listener, and confirm opens Bluetooth device search.
        final boolean isFinishing = activity == null || activity.isFinishing();
        if (isFinishing) {
            return;
        }
        showConfirmDialog(
                getString(R.string.connectDevicePromptTitle),
                getString(R.string.connectDevicePrompt),
                getString(R.string.connectDevicePromptCancelName),
                null,
                getString(R.string.connectDevicePromptConfirmName),
                new ZTODialog.OnClickListener() {
                    @Override
                    public void onClick(View view, DialogInterface dialog) {
                        BluetoothSearchActivity.start(activity);
                    }
                });
    }

    @Override
    public void onTaskCountReceived(ReceiveTaskCountResponse response) {
        // The count label depends on the mode; the host must be a NewPickupTaskActivity, and any
        // exception during the update is only printed.
        try {
            if (!Util.isFragmentDetached(this) && obtainActivity() != null && obtainActivity() instanceof NewPickupTaskActivity) {
                getPickupTaskActivity().updateTaskCount(printStatus == STATUS_PENDING ? "待处理" : "散件已打", response);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRecordCollection(DaiChuLiItem entity, int itemPosition, int orderPosition) {
        // Stores both positions for the result handler, and copies each mobile number into the
        // matching phone field before handing the entity to RecordNavigator.
        setSelectedPositions(itemPosition, orderPosition);
        entity.setReceivPhone(entity.getReceivMobile());
        entity.setSendPhone(entity.getSendMobile());
        RecordNavigator.navigate(PickupTaskFragment.this, entity, -1, getClass().getCanonicalName(), 6);
    }

    private void openOrderDetail(OrderInfoBean ob, final int itemPosition, final int orderPosition, boolean isShowBoxCode) {
        PickupTaskAdapter adapter = (PickupTaskAdapter) mRefreshAdapter;
        // Ignores clicks when the activity is gone or itemPosition is outside the adapter data, so
        // a stale position cannot open the wrong sender.
        if (getActivity() == null || getActivity().isFinishing() || adapter.getData() == null
                || itemPosition < 0 || itemPosition >= adapter.getData().size()) {
            return;
        }
        final SenderBean senderBean = (SenderBean) adapter.getData().get(itemPosition);
        currentOrder = ob;
        // The order carries the sender's high-frequency tag into the detail screen only when the
        // sender asks for it to be shown.
        if (senderBean.needShowHighFrequencyTag()) {
            ob.setHighFrequencyConsumerTag(senderBean.getHighFrequencyConsumerTag());
        }
        setSelectedPositions(itemPosition, orderPosition);
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", getClass().getCanonicalName());
        bundle.putString("partnerIdSumUpValue", ((SenderBean) adapter.getData().get(itemPosition)).getPartnerIdSumUpValue());
        bundle.putBoolean("isShowBoxCode", isShowBoxCode);
        bundle.putSerializable("data", PickupApiHelper.toOrderDetail(ob));
        // Same international test as checkAndPrint, except that it reads the order's partner id
        // rather than the sender's parent id; international data is attached only when the request
        // could be built.
        if ("ztointl_02".equals(ob.getPartnerId()) || "0".equals(((SenderBean) adapter.getData().get(itemPosition)).getPartnerIdSumUpValue())) {
            SynInternationalExpressInfoRequest request = buildInternationalRequest((SenderBean) adapter.getData().get(itemPosition), orderPosition);
            if (request != null) {
                bundle.putSerializable("EXTRA_DATA_INTERNATIONAL", request);
            }
        }
        intent.putExtras(bundle);
        // Opened with code 5; onActivityResult uses the stored positions to drop the order, and
        // event 1121 updates currentOrder.
        startActivityForResult(intent, 5);
    }

    @Override
    public void showPrintResult(String printresult, String detail) {
        // The dialog cannot be cancelled, so it closes only through its confirm button.
        if (obtainActivity() == null || obtainActivity().isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View resultDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_hint_printresult, null);
        TextView mprintResult = (TextView) resultDialogView.findViewById(R.id.tv_print_result);
        TextView mprintHint = (TextView) resultDialogView.findViewById(R.id.tv_print_hint);
        resultDialogView.findViewById(R.id.tv_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mprintResult.setText(printresult);
        mprintHint.setText(detail);
        dialog.setView(resultDialogView);
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void removeSender(SenderBean senderBean) {
        ((PickupTaskAdapter) mRefreshAdapter).getData().remove(senderBean);
        notifyAdapter();
    }

    @Override
    public void onOrderItemClicked(SenderBean sender, OrderInfoBean order, int position, int orderPosition) {
        openOrderDetail(order, position, orderPosition, sender.isShowBoxCode());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final SenderBean senderBean = (SenderBean) ((PickupTaskAdapter) mRefreshAdapter).getItem(position);
        if (senderBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.conSender:
            case R.id.linOperation:
                // Checks the position again against the data size before opening the sender's
                // first order.
                if (position >= 0 && ((PickupTaskAdapter) mRefreshAdapter).getData().size() > position) {
                    handleOrderClick(position, (SenderBean) ((PickupTaskAdapter) mRefreshAdapter).getData().get(position));
                }
                break;
            case R.id.conSwitch:
                // When the sender's orders are not loaded yet, they are loaded first, and the
                // expand toggle and row redraw happen in the load callback.
                if (CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
                    ((PickupTaskPresenter) mRefreshPresenter).loadOrders(false, senderBean, new PickupPrintHelper.TaskCallback() {
                        @Override
                        public void onCall(List<OrderInfoBean> extraList) {
                            senderBean.setOpened(!senderBean.isOpened());
                            ((PickupTaskAdapter) mRefreshAdapter).notifyItemChanged(position);
                        }
                    });
                    return;
                }
                senderBean.setOpened(!senderBean.isOpened());
                ((PickupTaskPresenter) mRefreshPresenter).updateSenderState(senderBean);
                ((PickupTaskAdapter) mRefreshAdapter).notifyItemChanged(position);
                break;
            case R.id.imgFans:
                UMLogEvent.onEvent("Deal_with_fan_interaction");
                Message2FansActivity.start(obtainContext(), senderBean.getSendName(), senderBean.getSendMobile(), senderBean.getSendId(), "");
                break;
            case R.id.ivCall:
            case R.id.tvSenderPhone:
                logPageAction("click_senderphone");
                callSender(position, senderBean);
                break;
            case R.id.ivMemberLevel:
                MemberLevelHelper.showLevel(getActivity(), view, senderBean.getMemberLevel().getName());
                break;
            case R.id.tvFirstSaveAndPrint:
            case R.id.tvPickupAndPrint:
            case R.id.tvPrint:
            case R.id.tvSJYJPickup:
                // Stored before any asynchronous order load, so checkAndPrint and the request-273
                // result can still read which button was tapped.
                clickedView = view;
                if (CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
                    ((PickupTaskPresenter) mRefreshPresenter).loadOrders(false, senderBean, new PickupPrintHelper.TaskCallback() {
                        @Override
                        public void onCall(List<OrderInfoBean> extraList) {
                            checkAndPrint(senderBean, position);
                        }
                    });
                    return;
                }
                checkAndPrint(senderBean, position);
                break;
            case R.id.tvToBoxCode:
                handleOrderClick(position, senderBean);
                break;
            default:
                break;
        }
    }

    private void callSender(int position, final SenderBean senderBean) {
        // Loads orders first when the list is empty, then starts a call through ZBus with the
        // sender's call info.
        if (CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
            ((PickupTaskPresenter) mRefreshPresenter).loadOrders(false, senderBean, new PickupPrintHelper.TaskCallback() {
                @Override
                public void onCall(List<OrderInfoBean> extraList) {
                    ZBus.asyncCallData(obtainContext(), "zvoip/action/startVoip", null, senderBean.getSendCallInfo());
                }
            });
            return;
        }
        ZBus.asyncCallData(obtainContext(), "zvoip/action/startVoip", null, senderBean.getSendCallInfo());
    }

    private void handleOrderClick(final int position, final SenderBean senderBean) {
        // Opens the first order of the sender, loading the orders first when the list is empty;
        // the loaded list must hold at least one order.
        if (CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
            ((PickupTaskPresenter) mRefreshPresenter).loadOrders(false, senderBean, new PickupPrintHelper.TaskCallback() {
                @Override
                public void onCall(List<OrderInfoBean> orderInfoBeans) {
                    openOrderDetail(senderBean.getOrderInfoBeanList().get(0), position, 0, senderBean.isShowBoxCode());
                }

            });
        } else {
            openOrderDetail(senderBean.getOrderInfoBeanList().get(0), position, 0, senderBean.isShowBoxCode());
        }
    }

    private NewPickupTaskActivity getPickupTaskActivity() {
        // The cast assumes the host is a NewPickupTaskActivity; any other host throws
        // ClassCastException.
        return (NewPickupTaskActivity) obtainActivity();
    }

    @Override
    public String getDateRangeDays() {
        // When detached this returns "", which makes the parse in fillRequest throw, so that
        // request gets no date range or sort.
        if (getActivity() == null) {
            return "";
        }
        return dateRangeDays;
    }

    @Override
    public HashMap<String, List<String>> getPartnerIdMap() {
        // Returns null when detached, and fillRequest then sends an empty partner id list and no
        // booking.
        if (getActivity() == null) {
            return null;
        }
        return partnerIdMap;
    }

    @Override
    public void notifyItemAt(int position) {
        // Does nothing before the adapter exists.
        if (mRefreshAdapter != null) {
            ((PickupTaskAdapter) mRefreshAdapter).notifyItemChanged(position);
        }
    }

    /**
     * 构造request.
     */
    @Override
    public void fillRequest(DaiChuliRequest request) {
        // Example: with map {"0": [a, b], "1": [x]}, partner ids become [a, b] and booking is
        // true; with a null map, ids are an empty list and booking is false.
        if (request == null || getPickupTaskActivity() == null) {
            return;
        }
        request.setGroupFlag(printStatus);
        HashMap<String, List<String>> partnerIdMap = getPartnerIdMap();
        request.setPartnerIds(partnerIdMap != null ? partnerIdMap.get("0") : new ArrayList<String>());
        request.setBooking(partnerIdMap == null ? false : !CollectionUtil.isEmpty(partnerIdMap.get("1")));
        try {
            // A parse failure here skips everything after it, so neither the date range nor the
            // sort list is set, and the error is only printed.
            request.setDateRange(Integer.parseInt(getDateRangeDays()));
            List<DaiChuliRequest.SortBean> sortBeanList = new ArrayList<>();
            // Printed mode sends the time-toggle value; pending mode overrides it with the
            // dropdown value, so each mode reads its own control.
            int sortType = Integer.parseInt(sortOrder);
            //待处理列表使用排序筛选项的值
            if (printStatus == STATUS_PENDING) {
                sortType = Integer.parseInt(sortTypeValue);
            }
            // Sends a single sort entry with an empty field name.
            sortBeanList.add(new DaiChuliRequest.SortBean("", sortType));
            request.setSortBeanList(sortBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //更新筛选配置
    public void applyFilterResponse(String strPickupTaskFilterResponse) {
        // Replaces all three filter sources at once; popups already built keep their old items.
        filterResponse = JsonUtil.fromJson(strPickupTaskFilterResponse, PickupTaskFilterResponse.class);
        sortByTimeFilter = filterResponse.getSortByTime();
        dateRangeFilter = filterResponse.getDateRange();
        channelFilterItems = filterResponse.getFilterItems();
        // Defaults are applied only while mRefreshPresenter is set, because they need its
        // getDefaultFilter; otherwise only the parsed filters are kept, and any error while
        // applying them is only printed.
        if (mRefreshPresenter != null) {
            try {
                applyFilterDefaults();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    //根据筛选配置设置默认的日期和排序
    private void applyFilterDefaults() {
        // Two sort items set up the up/down toggle with their own values, for example values "0"
        // and "1" become firstSortValue and secondSortValue.
        if (sortByTimeFilter != null && !CollectionUtil.isEmpty(sortByTimeFilter.getDetailDTOList()) && sortByTimeFilter.getDetailDTOList().size() == 2) {
            FilterDataBean firstItem = sortByTimeFilter.getDetailDTOList().get(0);
            FilterDataBean secondItem = sortByTimeFilter.getDetailDTOList().get(1);
            if (firstItem != null) {
                firstSortValue = firstItem.getValue();
            }
            if (secondItem != null) {
                secondSortValue = secondItem.getValue();
            }
            sortByTimeOnly = false;
        } else if (sortByTimeFilter != null && !CollectionUtil.isEmpty(sortByTimeFilter.getDetailDTOList()) && sortByTimeFilter.getDetailDTOList().size() >= 3) {
            // Three or more items switch pending mode to the dropdown; the toggle values are fixed
            // to "0" and "1" and sortOrder is reset to "0". With fewer items, or a single item,
            // neither branch runs and the previous values stay.
            firstSortValue = "0";
            secondSortValue = "1";
            sortOrder=firstSortValue;
            sortByTimeOnly = true;
        }
        // Set whenever a default differs from the current value, so a refresh is requested only
        // for real changes.
        boolean changed = false;

        //初始化设置时间
        FilterDataBean dateRangeDefault = ((PickupTaskPresenter) mRefreshPresenter).getDefaultFilter(dateRangeFilter);
        // The date label uses the default item's title while the request uses its value.
        if (dateRangeDefault != null && !"2".equals(dateRangeDefault.getValue())) {
            dateRangeDays = dateRangeDefault.getValue();
            tvDateFilter.setText("近" + dateRangeDefault.getTitle() + "天");
            changed = true;
        }
        //初始化设置排序
        FilterDataBean sortDefault = ((PickupTaskPresenter) mRefreshPresenter).getDefaultFilter(sortByTimeFilter);
        if (sortByTimeOnly) {
            // In dropdown mode the default replaces sortTypeValue only when it differs, but its
            // title is shown whenever a default exists.
            if (sortDefault != null && !sortTypeValue.equals(sortDefault.getValue())) {
                sortTypeValue = sortDefault.getValue();
                changed = true;
            }
            if (sortDefault != null) {
                tvSortFilter.setText(sortDefault.getTitle());
            }
            tvSortFilter.setVisibility(View.VISIBLE);
            tvTimeSortFilter.setVisibility(View.GONE);
        } else if (sortDefault != null && !"0".equals(sortDefault.getValue())) {//显示升降箭头
            // In toggle mode a default other than "0" becomes sortOrder, and the icon is checked
            // when it equals secondSortValue.
            sortOrder = sortDefault.getValue();
            if (tvTimeSortFilter != null) {
                tvTimeSortFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, secondSortValue.equals(sortOrder) ? R.mipmap.sort_checked : R.mipmap.sort_normal, 0);
                tvTimeSortFilter.setVisibility(View.VISIBLE);
            }
            if (tvSortFilter != null) {
                tvSortFilter.setVisibility(View.GONE);
            }
            changed = true;
        }
        // Printed mode always ends with the toggle visible and the dropdown hidden, whatever the
        // branches above chose.
        if (printStatus == STATUS_PRINTED) {
            tvSortFilter.setVisibility(View.GONE);
            tvTimeSortFilter.setVisibility(View.VISIBLE);
        }
        if (changed) {
            setAutoRefresh(true);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(Event event) {
        if (Util.isFragmentDetached(this)) {
            return;
        }
        switch (event.getCode()) {
            case 1121:

                OrderDetailActivity.OrderDetailResult orderDetailResult = (OrderDetailActivity.OrderDetailResult) event.getData();
                if (orderDetailResult == null) {
                    break;
                }
                if (currentOrder != null) {
                    if (TextUtils.equals(currentOrder.getOrderCode(), orderDetailResult.getOrderCode())) {
                        currentOrder.setLastTakingTime(orderDetailResult.getLastTakingTime());
                        if (selectedItemPosition.get() != -1) {
                            ((PickupTaskAdapter) mRefreshAdapter).notifyItemChanged(selectedItemPosition.get());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private NewPickupTaskActivity getFragmentActivity() {
        return (NewPickupTaskActivity) getActivity();
    }

    @Override
    public void checkOrderPrint(OrderInfoBean bean) {
        // The check is done entirely by printHelper.
        printHelper.checkOrderPrint(bean);
    }
}
