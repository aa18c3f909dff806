/*
 * Shows one tab of pickup tasks as a pull-to-refresh list in which each row is a sender holding
 * that sender's orders, and turns row taps into pickup, save or print actions carried out by
 * PickupPrintHelper. Filter JSON from the host NewPickupTaskActivity sets the date range and time
 * sort, which fillRequest copies into each list request, while PickupTaskCountPresenter reloads
 * the tab counts shown on the host. Before another screen is opened, the sender and order
 * positions being worked on are saved in selectedSenderIndex and selectedOrderIndex, and
 * clickedView keeps the button that was tapped. onActivityResult and receiveEvent read these back
 * to update or remove the matching order. International senders go through
 * ConfirmGoodsInfoActivity one order at a time before any pickup or print.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.api.entity.request.DaiChuliRequest;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.ReceiveTaskCountResponse;
import com.brivitro.ztohand.common.helper.MemberLevelHelper;
import com.brivitro.ztohand.customer.fan.Message2FansActivity;
import com.brivitro.ztohand.pickup.api.PickupApi;
import com.brivitro.ztohand.pickup.api.PickupApiHelper;
import com.brivitro.ztohand.pickup.api.bean.ExpressCabinet;
import com.brivitro.ztohand.pickup.collection.record.RecordNavigator;
import com.brivitro.ztohand.pickup.order.bean.OrderQryEntity;
import com.brivitro.ztohand.pickup.order.detail.OrderDetailActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.pickup.task.OrderServiceDialogFragment;
import com.brivitro.ztohand.pickup.task.PickupTaskCountPresenter;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsBean;
import com.brivitro.ztohand.pickup.task.api.entity.GoodInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.LabelInfo;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskChannelFilterBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterDataBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterResponse;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.printer.core.PrinterManager;
import com.brivitro.ztohand.ui.widget.dropdown.DropDownListPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Rows are SenderBean objects, each with a list of OrderInfoBean. The fragment implements the
 * adapter's click and selection listeners and the presenter view and callback interfaces, so
 * results from the adapter, PickupTaskPresenter and PickupPrintHelper all come back to the methods
 * below.
 */
public class PickupServicePonitsFragment extends BaseRefreshFragment<SenderBean, PickupTaskPresenter, PickupServicePonitsAdapter>
        implements BaseQuickAdapter.OnItemChildClickListener, PickupServicePonitsAdapter.OrderClickListener,
        PickupServicePonitsAdapter.OrderInfoListener, PickupTaskView, PickupTaskCallback {

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Goes through newAdapter rather than building the adapter here, so an override of the
        // protected newAdapter replaces the adapter everywhere.
        return newAdapter();
    }

    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        // Delegates to newRefreshPresenter, which reads date and printStatus, so it relies on
        // onCreate having already read the arguments.
        return newRefreshPresenter();
    }

    protected PickupServicePonitsAdapter newAdapter() {
        return new PickupServicePonitsAdapter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_base_pickup_task;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new CommonDecoration(context, R.color.translucent, getResources().getDimensionPixelSize(com.brivitro.ui.R.dimen.dp_lib_8));
    }

    public PickupTaskPresenter newRefreshPresenter() {
        // The presenter is bounded by the start and end of the day held in date, both worked out
        // by DateUtil, and is given printStatus to select the grouping.
        return new PickupTaskPresenter(this, DateUtil.getWeeHours(date), DateUtil.getMidNight(date), printStatus);
    }

    /**
     * printStatus values. The field starts as STATUS_NONE, but onCreate replaces it with the
     * argument, and with STATUS_SERVICE_POINTS when the key is missing. STATUS_NONE is therefore
     * in effect only when it is passed in explicitly.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_SERVICE_POINTS = 2;
    public static final int STATUS_NONE = -1;
    public static final String printStatusKey = "printStatus";
    private int printStatus = STATUS_NONE;

    /**
     * Same text as the tab label updateTaskCount passes to the host activity.
     */
    public static final String storeOrderTitle = "门店订单";

    private Date date;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle. The "date" entry is cast straight to Date.
        printStatus = bundle.getInt(printStatusKey, STATUS_SERVICE_POINTS);
        date = (Date) bundle.getSerializable("date");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Lazy loading is switched on before super.onViewCreated runs, so the base class sees it
        // when it sets up the view.
        openLazyLoad();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Picks the analytics page code: STATUS_NONE gives the pending page, STATUS_SERVICE_POINTS
        // gives service_points, and any other value, such as STATUS_PENDING (1), falls through to
        // the last code.
        if (printStatus == STATUS_NONE) {
            pageCode = "receive_pending_page";
        } else if (printStatus == STATUS_SERVICE_POINTS) {
            pageCode = "service_points";
        } else {
            pageCode = "sandanyida_page";
        }
        // Of the filter controls, only the second channel label and the time-sort toggle stay
        // visible. The date filter keeps the layout's own visibility.
        agreeTvChannelFilter.setVisibility(View.VISIBLE);
        tvChannelFilter.setVisibility(View.GONE);
        tvSortFilter.setVisibility(View.GONE);
        tvTimeSortFilter.setVisibility(View.VISIBLE);

        taskPresenter = new PickupTaskCountPresenter(this);

        // The print helper is given the same printStatus the adapter receives below, so both agree
        // on the print mode.
        pickupPresenter = new PickupPrintHelper(this, printStatus);
        setLoadMoreEnabled();
        mRefreshAdapter.setPrintMode(printStatus);
        mRefreshAdapter.setOnItemChildClickListener(this);
        mRefreshAdapter.setOrderClickListener(this);
        mRefreshAdapter.setOrderInfoListener(this);
        // Zero durations and no change animations mean the many notifyItemChanged calls below
        // rebind rows at once, without a cross-fade between the old and new contents.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setAddDuration(0);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Filter JSON the host activity already holds is applied here. applyFilters runs only once
        // mRefreshPresenter exists.
        if (!TextUtils.isEmpty(getTaskActivity().getFilterJson())) {
            onFilterResponse(getTaskActivity().getFilterJson());
        }
    }

    /**
     * Default date range value. applyFilters treats a server-selected range equal to it as no
     * change.
     */
    private static final String DATE_RANGE_TWO = "2";
    private PickupTaskCountPresenter taskPresenter;
    PickupPrintHelper pickupPresenter;

    /**
     * Records which sender row and which order inside it are being acted on. The values are read
     * back later by onActivityResult, the real-name callback and receiveEvent, and -1 means
     * nothing is selected.
     */
    private void setSelectedPositions(int senderIndex, int orderIndex) {
        selectedSenderIndex.set(senderIndex);
        selectedOrderIndex.set(orderIndex);
    }

    /**
     * timeSortValue is the sort sent in requests. The ascending and descending values stay null
     * until applyFilters fills them, and toggleTimeSort does nothing before then.
     */
    private String dateRangeValue = DATE_RANGE_TWO;
    private String timeSortValue = "0";
    private String timeSortAscValue, timeSortDescValue;
    private String defaultTimeSortValue = "0";

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared "has_new_order" flag every time this fragment resumes.
        ShareManager.getInstance().putBoolean("has_new_order", false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base refresh reloads the list; reloadData additionally reloads the tab counts.
        reloadData();
    }

    @Override
    public void refreshItem(int position) {
        if (mRefreshAdapter != null) {
            mRefreshAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Reloads only the tab counts, through taskPresenter, with the current date range and partner
     * filter. The list itself is not reloaded here, and the result arrives in updateTaskCount.
     */
    @Override
    public void reloadData() {
        if (getActivity() != null) {
            taskPresenter.loadTaskCount(date, getDateRange(), getPartnerFilterMap());
        }
    }

    @Override
    public void showServiceDialog(List<LabelInfo> infos) {
        if (!Util.isFragmentDetached(this)) {
            // Skipped when the fragment is detached, because the dialog needs the child fragment
            // manager.
            OrderServiceDialogFragment.newInstance(infos).showDialog(getChildFragmentManager(), "pickupService");
        }
    }

    private List<OrderQryEntity> orderQryList;

    public void setOrderQryList(List<OrderQryEntity> orderQryList) {
        // Stored only. The list is merged into the rows the next time the fragment becomes
        // visible, in onHiddenChanged.
        this.orderQryList = orderQryList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, merges the stored order query list into the current rows and
        // rebinds them. A null or empty list leaves the rows as they are.
        if (!hidden && !CollectionUtil.isEmpty(orderQryList)) {
            mRefreshPresenter.syncOrderQry(mRefreshAdapter.getData(), orderQryList);
            notifyAdapter();
        }
    }

    public void refreshOrderQryList(List<OrderQryEntity> orderQryList) {
        // Unlike setOrderQryList, merges at once, but only after the adapter exists.
        if (mRefreshAdapter != null) {
            mRefreshPresenter.syncOrderQry(mRefreshAdapter.getData(), orderQryList);
            notifyAdapter();
        }
    }

    /**
     * The positions are kept in AtomicInteger holders so that anonymous callbacks can read their
     * current value later, and both start at -1.
     */
    private AtomicInteger selectedSenderIndex = new AtomicInteger(-1);
    private AtomicInteger selectedOrderIndex = new AtomicInteger(-1);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resolves the sender from the saved row index. If nothing is selected, or that row no
        // longer exists, every result is ignored.
        final SenderBean senderBean = selectedSenderIndex.get() == -1 ? null : mRefreshAdapter.getItem(selectedSenderIndex.get());
        if (senderBean == null) {
            return;
        }
        // Request code 5 comes from openOrderDetail. Even when that screen is cancelled, edited
        // international goods data it returns is applied to the selected order and the rows are
        // rebound. This branch returns before the RESULT_OK check.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 5 && data != null) {
            Serializable serializable = data.getSerializableExtra("EXTRA_DATA_INTERNATIONAL");
            if (serializable instanceof ConfirmGoodsBean) {
                ConfirmGoodsBean confirmGoodsBean = (ConfirmGoodsBean) serializable;
                PickupApiHelper.applyConfirmGoods(senderBean.getOrderInfoBeanList().get(selectedOrderIndex.get()), confirmGoodsBean);
                notifyAdapter();
            }
            return;
        }
        // Every other request is handled only on RESULT_OK.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            // Code 5 comes from the order detail screen and code 6 from onRecordClick. The order
            // is finished, so the counts are reloaded and the order is dropped locally: a sender
            // with 3 orders keeps the other 2 and its row is rebound, while a sender with 1 order
            // has its whole row removed.
            case 5:
            case 6:
                reloadData();
                if (senderBean.getOrderInfoBeanList().size() > 1) {
                    senderBean.getOrderInfoBeanList().remove(selectedOrderIndex.get());
                    mRefreshAdapter.notifyItemChanged(selectedSenderIndex.get());
                } else {
                    mRefreshAdapter.remove(selectedSenderIndex.get());
                }
                break;
            case 1:
            case 2:
                // Codes 1 and 2 return edited goods info, which is copied onto every checked order
                // of the sender. The GoodInfoBean extra is used without a null check.
                final GoodInfoBean goodInfoBean = (GoodInfoBean) data.getSerializableExtra("EXTRA_DATA");
                extraArgs = data.getStringExtra("EXTRA_ARGS");
                extraArgs1 = data.getStringExtra("EXTRA_ARGS1");
                ArrayList photos = data.getParcelableArrayListExtra("Photos");
                // Collects the codes of the checked orders, for example "A;B;", and the trailing
                // separator is cut to give "A;B". If the first code were empty, the text would be
                // ";" with the separator at index 0, so it would be left uncut.
                final StringBuilder sb = new StringBuilder();
                String finalOrderCodes;
                for (OrderInfoBean orderInfoBean : senderBean.getOrderInfoBeanList()) {
                    if (orderInfoBean.isChecked()) {
                        orderInfoBean.setWeight(goodInfoBean.getWeight());
                        orderInfoBean.setShipment(goodInfoBean.getShipment());
                        orderInfoBean.setPaymentMethod(goodInfoBean.getPaymentMethod());
                        if (goodInfoBean.isUseOrderGoodName()) {
                            orderInfoBean.setGoodName(orderInfoBean.getOrderOriginalGoodsName());
                        } else {
                            orderInfoBean.setGoodName(goodInfoBean.getGoodName());
                        }
                        orderInfoBean.setPrintSenderPage(goodInfoBean.isPrintSenderPage());
                        sb.append(orderInfoBean.getOrderCode()).append(";");
                        orderInfoBean.setInvoiceFlag(goodInfoBean.getInvoiceFlag());
                    }
                }
                if (sb.length() > 0) {
                    finalOrderCodes = sb.toString();

                    Log.v("orderCodes", finalOrderCodes + "");
                    int pos = sb.lastIndexOf(";");
                    if (pos > 0) {
                        finalOrderCodes = sb.substring(0, pos);
                    }
                    // Each online-pay option the goods screen reports as shown sends its own
                    // switch for the same joined codes, so both calls can happen for one result.
                    if (goodInfoBean.isShowWeixinPay()) {
                        Log.v("orderCodes", "request " + finalOrderCodes + " switch " + goodInfoBean.isOpenWeixinOnlinePay());
                        pickupPresenter.setOnlinePay(finalOrderCodes, goodInfoBean.isOpenWeixinOnlinePay());
                    }
                    if (goodInfoBean.isShowAliPay()) {
                        pickupPresenter.setOnlinePay(finalOrderCodes, goodInfoBean.isOpenAliPayOnline());
                    }
                }
                // The request code selects the real-name check identifiers. When the check
                // finishes, doRealEnd continues with handleSenderAction for the sender row saved
                // at that moment.
                String realNameId = (requestCode == 1) ? "zzt_real_name_02" : "zzt_real_name_01";
                String optId = (requestCode == 1) ? "4" : "5";
                pickupPresenter.checkRealName(realNameId, optId, senderBean, new PickupRealCallBack() {
                    @Override
                    protected void doRealEnd() {
                        handleSenderAction(senderBean, selectedSenderIndex.get());
                    }
                });
                break;
            // Code 273 comes from startIntlConfirm. With no goods bean or request, the sender goes
            // on to the normal print action. Otherwise the goods are applied to the selected
            // order, which is then picked up on its own if it has no bill code yet, or printed
            // with its sender if it does. All of these use the button saved in clickedView.
            case 273:
                ConfirmGoodsBean confirmGoodsBean = (ConfirmGoodsBean) data.getSerializableExtra("EXTRA_DATA_INTERNATIONAL");
                if (confirmGoodsBean == null || confirmGoodsBean.getRequest() == null) {
                    handlePrintAction(clickedView, senderBean, selectedSenderIndex.get());
                    return;
                }
                OrderInfoBean orderInfoBean = senderBean.getOrderInfoBeanList().get(selectedOrderIndex.get());
                PickupApiHelper.applyConfirmGoods(orderInfoBean, confirmGoodsBean);
                notifyAdapter();
                if (StringUtil.isEmpty(orderInfoBean.getBillCode())) {
                    handleOrderPrint(clickedView, senderBean, selectedSenderIndex.get(), selectedOrderIndex.get());
                } else {
                    handlePrintAction(clickedView, senderBean, selectedSenderIndex.get());
                }
                break;
            default:
                break;
        }
    }

    String extraArgs, extraArgs1;

    @Override
    public void showIntlConfirm(String intlAddress, Runnable runnable) {
        // Shown only while the activity is alive. The runnable runs only after a tap on the
        // confirm view, so closing the dialog any other way never runs it.
        if (obtainActivity() == null || obtainActivity().isFinishing()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(context, R.layout.dialog_international_express);
        dialog.getViewManager().setOnClickListener(com.brivitro.voip.R.id.tvConfirm, v -> {
            dialog.dismiss();
            runnable.run();
        });

        dialog.show();
    }

    @Override
    public void showConfirmDialog(String title, String msg, String positive, ZTODialog.OnClickListener positiveListener,
                                  String negative, ZTODialog.OnClickListener negativeListener) {
        // Forwards to the base alert dialog helper, passing false as its first flag.
        showAlertDialog(false, title, msg, positive, positiveListener, negative, negativeListener);
    }

    @Override
    public void postRefreshEvent() {
        // Broadcasts event code 1500 with no data through the event bus.
        EventBusUtil.sendEvent(new Event<>(1500));
    }

    private void handleSenderAction(SenderBean bean, int position) {
        // Needs at least one checked order. Otherwise it shows a toast and does nothing.
        if (pickupPresenter.getCheckedCount(bean) == 0) {
            toast("请先选择订单");
            return;
        }
        // 国际单需逐单确认物品信息
        if (("ztointl_02".equals(bean.getParentid()) || "0".equals(bean.getPartnerIdSumUpValue()))) {
            // International senders are recognised either by the parent id or by a partner sum-up
            // value of "0".
            if (hasMultipleChecked(bean.getOrderInfoBeanList())) {
                // With several international orders checked, nothing is picked up: the row is
                // rebound to show the current check state, so the user can pick one order.
                showInfo("国际单请单个处理!", "国际单不支持批量处理，请选择一个订单单独处理!", new Runnable() {
                    @Override
                    public void run() {
                        mRefreshAdapter.notifyItemChanged(position);
                    }
                });
                return;
            } else {
                // Counts as printing when the button is tvPickupAndPrint, or when it is tvPrint
                // with any label other than the one printWithFlag treats as pickup-only.
                boolean isPrintAction;
                if ((clickedView.getId() == R.id.tvPickupAndPrint || (clickedView.getId() == R.id.tvPrint && !"揽件".equals(((TextView) clickedView).getText().toString().trim())))) {
                    isPrintAction = true;
                } else {
                    isPrintAction = false;
                }
                // Printing needs a connected printer. Without one, the user is offered the device
                // list and the action stops.
                if (isPrintAction && !PrinterManager.getInstance(obtainContext()).isConnected()) {
                    showConnectDevicePrompt();
                    return;
                }
                // At most one order is checked here, since several were rejected above. Its goods
                // are confirmed first, and the pickup or print itself resumes from the 273 result.
                for (int i = 0; i < bean.getOrderInfoBeanList().size(); i++) {
                    OrderInfoBean orderInfoBean = bean.getOrderInfoBeanList().get(i);
                    if (orderInfoBean.isChecked()) {
                        startIntlConfirm(bean, position, i);
                        return;
                    }
                }
            }
        }
        // Non-international senders go straight to the button's action.
        handlePrintAction(clickedView, bean, position);
    }

    /**
     * Stops as soon as a second checked order is found and skips null entries. For [checked, null,
     * checked], it returns true at the third element, and a null or empty list gives false.
     */
    private boolean hasMultipleChecked(List<OrderInfoBean> list) {
        if (CollectionUtil.isEmpty(list)) {
            return false;
        }
        int count = 0;
        for (OrderInfoBean orderInfoBean : list) {
            if (orderInfoBean == null) {
                continue;
            }
            if (orderInfoBean.isChecked()) {
                count++;
            }
            if (count > 1) {
                return true;
            }
        }
        return false;
    }

    private void handleOrderPrint(View clickedView, SenderBean senderBean, int position, int selectedOrderIndex) {
        // Uses the same print test as handleSenderAction, and the pickup is asked for as
        // pickup-only exactly when the button is not a print action.
        boolean isPrintAction = clickedView.getId() == R.id.tvPickupAndPrint || (clickedView.getId() == R.id.tvPrint && !"揽件".equals(((TextView) clickedView).getText().toString().trim()));
        OrderInfoBean orderInfoBean = senderBean.getOrderInfoBeanList().get(selectedOrderIndex);
        pickupPresenter.pickupOrder(orderInfoBean, position, selectedOrderIndex, !isPrintAction, new PickupCallback() {
            @Override
            public void onPickupEnd(String message) {
                // Auto-refresh reloads the list so the picked-up order drops out.
                setAutoRefresh(true);
            }
        });
    }

    private void handlePrintAction(View clickedView, SenderBean senderBean, int position) {
        // Branches on the tapped button. Senders with a box code, a tuxi order or a hive box first
        // pass runWithCabinetCheck, which runs the action only when its request succeeds. Any
        // other button id does nothing.
        switch (clickedView.getId()) {
            case R.id.tvFirstSaveAndPrint:
                // PickupApi.pickupType is a static field set here before the pickup starts, so it
                // holds the value of the last action taken.
                PickupApi.pickupType = 5;
                UMLogEvent.onEvent("click_pickup_save");
                mRefreshPresenter.logAction("点击收件任务列表先存后打", senderBean);
                if (senderBean.isShowBoxCode() || senderBean.isTuxiOrder() || senderBean.isHiveBox()) {
                    runWithCabinetCheck(senderBean, () -> pickupAndSave(senderBean, position));
                } else {
                    pickupAndSave(senderBean, position);
                }
                break;
            case R.id.tvPickupAndPrint:
                PickupApi.pickupType = 6;
                UMLogEvent.onEvent("click_pickup_print");
                mRefreshPresenter.logAction("点击收件任务列表快速打印", senderBean);
                if (senderBean.isShowBoxCode() || senderBean.isTuxiOrder() || senderBean.isHiveBox()) {
                    runWithCabinetCheck(senderBean, () -> quickPrint(senderBean, position));
                } else {
                    quickPrint(senderBean, position);
                }
                break;
            case R.id.tvPrint:
            case R.id.tvSJYJPickup:
                // These buttons set no pickupType here; printWithFlag sets it from the label.
                mRefreshPresenter.logAction("点击收件任务列表快速打印", senderBean);
                if (senderBean.isShowBoxCode() || senderBean.isTuxiOrder() || senderBean.isHiveBox()) {
                    runWithCabinetCheck(senderBean, () -> printWithFlag((TextView) clickedView, senderBean, position));
                } else {
                    printWithFlag((TextView) clickedView, senderBean, position);
                }
                break;
            default:
                break;
        }
    }

    private void quickPrint(SenderBean senderBean, int position) {
        // Prints: false is the opposite of the flag pickupAndSave passes, and the list is
        // refreshed when the pickup ends.
        pickupPresenter.pickupSender(senderBean, position, false, new PickupCallback() {
            @Override
            public void onPickupEnd(String s) {
                setAutoRefresh(true);
            }
        });
    }

    private void printWithFlag(TextView printView, SenderBean senderBean, int position) {
        // The button label decides the mode. The pickup-only label marks the sender as followed,
        // stores that state and rebinds the rows instead of refreshing the list. Any other label
        // prints and then refreshes.
        final boolean isPickupOnly = "揽件".equals(printView.getText().toString().trim());
        PickupApi.pickupType = isPickupOnly ? 4 : 6;
        pickupPresenter.pickupSender(senderBean, position, isPickupOnly, new PickupCallback() {
            @Override
            public void onPickupEnd(String s) {
                if (isPickupOnly) {
                    senderBean.setFollowed(true);
                    mRefreshPresenter.updateSenderState(senderBean);
                    notifyAdapter();
                } else {
                    setAutoRefresh(true);
                }
            }
        });
    }

    public void startIntlConfirm(SenderBean senderBean, int position, int orderIndex) {
        ConfirmGoodsBean confirmGoodsBean = new ConfirmGoodsBean();
        // A null request means buildIntlRequest already showed a toast, and the confirm screen is
        // not opened.
        SynInternationalExpressInfoRequest internationalExpressInfoRequest = buildIntlRequest(senderBean, orderIndex);
        if (internationalExpressInfoRequest == null) {
            return;
        }
        confirmGoodsBean.setRequest(internationalExpressInfoRequest);
        // Positions are saved before launching, so the 273 result finds the same sender and order.
        setSelectedPositions(position, orderIndex);

        Intent intent = new Intent(obtainActivity(), ConfirmGoodsInfoActivity.class);
        String receivProv = senderBean.getOrderInfoBeanList().get(orderIndex).getReceivProv();
        // Tells the confirm screen whether the receiving province contains either of the two
        // spellings checked here. An empty province gives false.
        intent.putExtra("EXTRA_DATA_INTERNATIONAL_TW", !TextUtils.isEmpty(receivProv) && (receivProv.contains("台湾") || receivProv.contains("臺灣")));
        intent.putExtra("EXTRA_DATA_INTERNATIONAL", confirmGoodsBean);
        startActivityForResult(intent, 273);
    }

    /**
     * Returns null after a toast when the order list is null or its first order has no item
     * detail. Otherwise it converts the order at the index passed in.
     */
    private SynInternationalExpressInfoRequest buildIntlRequest(SenderBean senderBean, int selectedSenderIndex) {
        if (senderBean.getOrderInfoBeanList() != null && senderBean.getOrderInfoBeanList().get(0).getOrderItemDetailDTO() != null) {
            return PickupApiHelper.toIntlRequest(senderBean.getOrderInfoBeanList().get(selectedSenderIndex));
        } else {
            toast("该国际单的订单详情数据不全");
            return null;
        }
    }

    final void pickupAndSave(SenderBean senderBean, int position) {
        // true is the flag printWithFlag passes for pickup-only. When the pickup ends, it logs,
        // shows a toast and refreshes the list.
        pickupPresenter.pickupSender(senderBean, position, true, new PickupCallback() {
            @Override
            public void onPickupEnd(String remark) {
                mRefreshPresenter.logAction("先存后打", senderBean);
                toast("已存单");
                setAutoRefresh(true);
            }
        });
    }

    public void runWithCabinetCheck(SenderBean senderBean, Runnable runnable) {
        // A null sender or an empty order list returns silently, and the runnable never runs.
        if (senderBean == null || CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
            return;
        }
        List<String> orderCodes = new ArrayList<>();
        // tuxi and hive-box senders are checked by order code. Other senders are checked by bill
        // code, and checked orders without one are left out, so the list sent can be empty.
        for (OrderInfoBean orderInfoBean : senderBean.getOrderInfoBeanList()) {
            if (orderInfoBean != null && orderInfoBean.isChecked()) {
                if (senderBean.isTuxiOrder() || senderBean.isHiveBox()) {
                    orderCodes.add(orderInfoBean.getOrderCode());
                } else if (!TextUtils.isEmpty(orderInfoBean.getBillCode())) {
                    orderCodes.add(orderInfoBean.getBillCode());
                }
            }
        }
        showProgress("请稍等...");
        // Only onSuccess is overridden here, so the progress is stopped and the runnable is run
        // only on a successful check.
        PickupApiHelper.checkCabinet(obtainActivity(), ExpressCabinet.getCabinetType(senderBean.getPartnerIdSumUpValue()), 0, orderCodes, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> headers) {
                stopProgress();
                runnable.run();
            }
        });
    }

    final void showConnectDevicePrompt() {
        if (activity != null && !activity.isFinishing()) {
            // The cancel-named button is given no listener. The confirm-named button, passed as
            // the negative option, opens DeviceListActivity.
            showConfirmDialog(getString(R.string.connectDevicePromptTitle),
                    getString(R.string.connectDevicePrompt),
                    getString(R.string.connectDevicePromptCancelName),
                    null,
                    getString(R.string.connectDevicePromptConfirmName),
                    (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setClass(activity, DeviceListActivity.class);
                        startActivity(intent);
                    });
        }
    }

    @Override
    public void updateTaskCount(ReceiveTaskCountResponse response) {
        try {
            // Only updates the tab when the fragment is attached and the host is
            // NewPickupTaskActivity. Any exception is printed and swallowed.
            if (!Util.isFragmentDetached(this) && obtainActivity() != null && obtainActivity() instanceof NewPickupTaskActivity) {
                getTaskActivity().updateTabCount("门店订单", response);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onRecordClick(DaiChuLiItem record, int senderIndex, int orderIndex) {
        // Copies the mobile numbers into the phone fields before navigating. Request code 6 brings
        // the result back to onActivityResult.
        setSelectedPositions(senderIndex, orderIndex);
        record.setReceivPhone(record.getReceivMobile());
        record.setSendPhone(record.getSendMobile());
        RecordNavigator.open(this, record, -1, getClass().getCanonicalName(), 6);
    }

    /**
     * The order last opened in the detail screen. receiveEvent matches incoming detail results
     * against its order code.
     */
    private OrderInfoBean currentOrder;

    private void openOrderDetail(OrderInfoBean orderInfoBean, int senderIndex, int selectedOrderIndex, boolean isShowBoxCode) {
        // Opens nothing when the activity is gone or the sender index is outside the current rows.
        if (getActivity() != null && !getActivity().isFinishing()
                && mRefreshAdapter.getData() != null && senderIndex >= 0 && senderIndex < mRefreshAdapter.getData().size()) {
            SenderBean senderBean = mRefreshAdapter.getData().get(senderIndex);
            currentOrder = orderInfoBean;
            // Copies the sender's high-frequency tag onto the order so the detail screen can show
            // it.
            if (senderBean.needShowHighFrequencyTag()) {
                orderInfoBean.setHighFrequencyConsumerTag(senderBean.getHighFrequencyConsumerTag());
            }
            setSelectedPositions(senderIndex, selectedOrderIndex);

            Intent intent = new Intent(context, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", getClass().getCanonicalName());
            bundle.putString("partnerIdSumUpValue", mRefreshAdapter.getData().get(senderIndex).getPartnerIdSumUpValue());
            bundle.putBoolean("isShowBoxCode", isShowBoxCode);
            bundle.putSerializable("data", PickupApiHelper.toDetailData(orderInfoBean));
            // International orders also carry the confirm request. If buildIntlRequest returns
            // null, its toast still shows and the detail screen opens without that extra.
            if ("ztointl_02".equals(orderInfoBean.getPartnerId()) || "0".equals(mRefreshAdapter.getData().get(senderIndex).getPartnerIdSumUpValue())) {
                SynInternationalExpressInfoRequest internationalExpressInfoRequest = buildIntlRequest(mRefreshAdapter.getData().get(senderIndex), selectedOrderIndex);
                if (internationalExpressInfoRequest != null) {
                    bundle.putSerializable("EXTRA_DATA_INTERNATIONAL", internationalExpressInfoRequest);
                }
            }
            intent.putExtras(bundle);
            // Request code 5 is handled in onActivityResult, including the cancelled case carrying
            // goods data.
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void showPrintResult(String printResult, String hint) {
        if (obtainActivity() == null || obtainActivity().isFinishing()) {
            return;
        }
        AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_printresult, null);
        TextView fontTextView = view.findViewById(R.id.tv_print_result);
        TextView reasonTextView = view.findViewById(R.id.tv_print_hint);

        view.findViewById(R.id.tv_Confirm).setOnClickListener(view1 -> {
            ad.dismiss();
        });
        fontTextView.setText(printResult);
        reasonTextView.setText(hint);

        ad.setView(view);
        // Not cancelable, so only the confirm view closes it.
        ad.setCancelable(false);
        ad.show();
    }

    @Override
    public void removeSender(SenderBean senderBean) {
        // Removes the row by object equality with the given sender and rebinds the list.
        mRefreshAdapter.getData().remove(senderBean);
        notifyAdapter();
    }

    @Override
    public void onChildClick(SenderBean sender, OrderInfoBean orderInfoBean, int senderIndex, int selectedOrderIndex) {
        openOrderDetail(orderInfoBean, senderIndex, selectedOrderIndex, sender.isShowBoxCode());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns when the adapter has no item at this position.
        SenderBean senderBean = (SenderBean) mRefreshAdapter.getItem(position);
        if (senderBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.linOperation:
            case R.id.conSender:
                // Sender area taps open the first order's detail, after a bounds check on the
                // current rows.
                if (position >= 0 && mRefreshAdapter.getData().size() > position) {
                    SenderBean sender = mRefreshAdapter.getData().get(position);
                    showBoxCodeOrOpen(position, sender);
                }
                break;
            case R.id.conSwitch:
                // Orders are loaded on demand. A sender without orders loads its detail first and
                // then opens; one with orders toggles open or closed, and the state is stored
                // through the presenter in both cases.
                if (CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
                    mRefreshPresenter.loadSenderDetail(false, senderBean, new SenderDetailCallback() {
                        @Override
                        public void onSuccess(SenderBean sender) {
                            sender.setOpened(true);
                            mRefreshPresenter.updateSenderState(sender);
                            mRefreshAdapter.notifyItemChanged(position);
                        }
                    });
                    return;
                }
                senderBean.setOpened(!senderBean.isOpened());
                mRefreshPresenter.updateSenderState(senderBean);
                mRefreshAdapter.notifyItemChanged(position);
                break;
            case R.id.ivCall:
            case R.id.tvSenderPhone:
                logPageAction("click_senderphone");
                callSender(position, senderBean);
                break;
            case R.id.ivMemberLevel:
                // The sender's member level is used without a null check.
                MemberLevelHelper.showLevelTip(getActivity(), view, senderBean.getMemberLevel().getName());
                break;
            case R.id.imgFans:
                UMLogEvent.onEvent("Deal_with_fan_interaction");
                Message2FansActivity.start(obtainContext(), senderBean.getSendName(), senderBean.getSendMobile(), senderBean.getSendId(), "");
                break;
            case R.id.tvFirstSaveAndPrint:
            case R.id.tvPickupAndPrint:
            case R.id.tvPrint:
            case R.id.tvSJYJPickup:
                // The tapped button is saved first, because handleSenderAction and the 273 result
                // handler decide the action from clickedView. A sender without orders has them
                // loaded before the action runs.
                clickedView = view;
                if (CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
                    mRefreshPresenter.loadSenderDetail(false, senderBean, new SenderDetailCallback() {
                        @Override
                        public void onSuccess(SenderBean sender) {
                            handleSenderAction(sender, position);
                        }
                    });
                    return;
                }
                handleSenderAction(senderBean, position);
                break;
            case R.id.tvToBoxCode:
                showBoxCodeOrOpen(position, senderBean);
                break;
            default:
                break;
        }
    }

    private void callSender(int senderPosition, SenderBean bean) {
        // The call info is taken from the sender after its detail has loaded, so a sender without
        // orders is loaded before dialling.
        if (CollectionUtil.isEmpty(bean.getOrderInfoBeanList())) {
            mRefreshPresenter.loadSenderDetail(false, bean, new SenderDetailCallback() {
                @Override
                public void onSuccess(SenderBean sender) {
                    ZBus.asyncCallData(obtainContext(), "zvoip/action/startVoip", null, sender.getSendCallInfo());
                }
            });
        } else {
            ZBus.asyncCallData(obtainContext(), "zvoip/action/startVoip", null, bean.getSendCallInfo());
        }
    }

    private void showBoxCodeOrOpen(int senderPosition, SenderBean sender) {
        // Always opens the sender's first order, loading the orders first when the list is empty.
        if (CollectionUtil.isEmpty(sender.getOrderInfoBeanList())) {
            mRefreshPresenter.loadSenderDetail(false, sender, new SenderDetailCallback() {
                @Override
                public void onSuccess(SenderBean sender) {
                    openOrderDetail(sender.getOrderInfoBeanList().get(0), senderPosition, 0, sender.isShowBoxCode());
                }
            });
            return;
        }
        openOrderDetail(sender.getOrderInfoBeanList().get(0), senderPosition, 0, sender.isShowBoxCode());
    }


    private DropDownListPopupWindow dateFilterPopup;

    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvChannelFilter)
    TextView tvChannelFilter;
    @BindView(R.id.tvTimeSortFilter)
    TextView tvTimeSortFilter;
    @BindView(R.id.tvSortFilter)
    TextView tvSortFilter;
    @BindView(R.id.vFilterLine)
    View vFilterLine;
    @BindView(R.id.rlFilter)
    RelativeLayout rlFilter;
    @BindView(R.id.ivSelecteTag)
    ImageView ivSelectedTag;
    @BindView(R.id.rlChannelFilter)
    View rlChannelFilter;
    @BindView(R.id.agreee_tvChannelFilter)
    TextView agreeTvChannelFilter;
    /**
     * The action button last tapped in onItemChildClick, read later from callbacks and results.
     */
    private View clickedView;

    private NewPickupTaskActivity getTaskActivity() {
        // Plain cast, so the host activity must be NewPickupTaskActivity for initView and
        // fillRequest.
        return (NewPickupTaskActivity) obtainActivity();
    }

    private PickupTaskFilterResponse filterResponse;
    private PickupTaskFilterDataBean dateRangeFilter, sortByTimeFilter;
    private PickupTaskChannelFilterBean channelFilter;
    private HashMap<String, List<String>> partnerFilterMap;

    @Override
    public String getDateRange() {
        // Returns "" when detached. fillRequest's parse then throws and is caught, leaving the
        // request without a date range or sort.
        if (getActivity() == null) {
            return "";
        } else {
            return dateRangeValue;
        }
    }

    @Override
    public HashMap<String, List<String>> getPartnerFilterMap() {
        // Returns null when detached, which fillRequest treats as no partner filter.
        if (getActivity() == null) {
            return null;
        } else {
            return partnerFilterMap;
        }
    }

    @Override
    public void fillRequest(DaiChuliRequest request) {
        if (request != null) {
            if (getTaskActivity() == null) {
                return;
            }
            // The group flag is printStatus. Partner ids come from key "0", and an absent map
            // gives an empty list. Booking is true only when key "1" holds a non-empty list.
            request.setGroupFlag(printStatus);
            HashMap<String, List<String>> partnerFilterMap = getPartnerFilterMap();
            request.setPartnerIds(partnerFilterMap != null ? partnerFilterMap.get("0") : new ArrayList<>());
            request.setBooking(null != partnerFilterMap && null != partnerFilterMap.get("1") && partnerFilterMap.get("1").size() > 0);
            try {
                request.setDateRange(Integer.parseInt(getDateRange()));
                List<DaiChuliRequest.SortBean> sortBeanList = new ArrayList<>();
                int sortValue = Integer.parseInt(timeSortValue);
                // Sends one sort entry with an empty field name. The STATUS_NONE page always sends
                // defaultTimeSortValue, so with timeSortValue "1" it still sends 0.
                if (printStatus == STATUS_NONE) {
                    sortValue = Integer.parseInt(defaultTimeSortValue);
                }
                sortBeanList.add(new DaiChuliRequest.SortBean("", sortValue));
                request.setSortBeanList(sortBeanList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.tvDateFilter, R.id.tvTimeSortFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDateFilter:
                showDateFilter();
                break;
            case R.id.tvTimeSortFilter:
                toggleTimeSort();
                break;
        }
    }

    private void showDateFilter() {
        // Does nothing until filter data has arrived or while the popup is showing.
        if (dateRangeFilter == null || (dateFilterPopup != null && dateFilterPopup.isShowing())) {
            return;
        }
        // Built once. Its items come from the date range filter as it was at that moment, so later
        // filter responses do not change the popup's list.
        if (dateFilterPopup == null) {
            dateFilterPopup = new DropDownListPopupWindow(getActivity());
            dateFilterPopup.setAnimStyle(com.brivitro.voip.R.style.style_pop_anim_alpha);
            dateFilterPopup.setDismissListener(() -> {
                setFilterArrow(tvDateFilter, false);
                vFilterLine.setVisibility(View.GONE);
            });
            dateFilterPopup.setOnFilterSelectListener(new DropDownListPopupWindow.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(FilterDataBean filterDataBean) {
                    tvDateFilter.setTextColor(Util.getColor(R.color.c_3D72E1));
                    if (filterDataBean != null) {
                        // The chosen value becomes the date range, and the label reads "近N天" with
                        // N equal to that value before the list refreshes.
                        dateRangeValue = filterDataBean.getValue();
                        String rangeFilterText = "近" + dateRangeValue + "天";
                        tvDateFilter.setText(rangeFilterText);
                        UMLogEvent.onEvent("click_pickup_pending_day", rangeFilterText);
                        setAutoRefresh(true);
                    }
                }
            });
            if (dateRangeFilter != null) {
                dateFilterPopup.setData(dateRangeFilter.getDetailDTOList());
            }
        }
        setFilterArrow(tvDateFilter, true);
        vFilterLine.setVisibility(View.VISIBLE);
        dateFilterPopup.showAsDropDown(tvDateFilter, 0, 0);
    }

    private void setFilterArrow(TextView textView, boolean isUp) {
        // Sets only the right-hand drawable: an up arrow while the popup is open and a down arrow
        // otherwise.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                isUp ? R.drawable.pressed_filter_up_icon : R.drawable.default_filter_down_icon,
                0);
    }

    private void toggleTimeSort() {
        if (TextUtils.isEmpty(timeSortAscValue) || TextUtils.isEmpty(timeSortDescValue)) {
            return;
        }
        // Any value other than the descending one switches to descending. With ascending "0" and
        // descending "1", the starting "0" becomes "1" and shows the checked icon, and the next
        // tap returns to "0".
        timeSortValue = timeSortDescValue.equals(timeSortValue) ? timeSortAscValue : timeSortDescValue;
        tvTimeSortFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, timeSortDescValue.equals(timeSortValue) ? R.mipmap.sort_checked : R.mipmap.sort_normal, 0);
        UMLogEvent.onEvent("click_pickup_pending_rank", timeSortDescValue.equals(timeSortValue) ? "下单时间倒序" : "下单时间正序(默认)");
        setAutoRefresh(true);
    }

    public void onFilterResponse(String data) {
        // The parsed response is used without a null check. The three filters are stored even when
        // applyFilters does not run yet.
        filterResponse = JsonUtil.fromJson(data, PickupTaskFilterResponse.class);
        sortByTimeFilter = filterResponse.getSortByTime();
        dateRangeFilter = filterResponse.getDateRange();
        channelFilter = filterResponse.getFilterItems();
        if (mRefreshPresenter != null) {
            try {
                applyFilters();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将filter应用到相应视图
     */
    private void applyFilters() {
        boolean needRefresh = false;
        // With exactly two entries, the first is ascending and the second descending. With three
        // or more, the values are fixed at "0" and "1" and the current sort resets to ascending.
        // With fewer entries, the earlier values are kept.
        if (sortByTimeFilter != null && !CollectionUtil.isEmpty(sortByTimeFilter.getDetailDTOList()) && sortByTimeFilter.getDetailDTOList().size() == 2) {
            FilterDataBean ascDataBean = sortByTimeFilter.getDetailDTOList().get(0);
            FilterDataBean descDataBean = sortByTimeFilter.getDetailDTOList().get(1);
            if (ascDataBean != null) {
                timeSortAscValue = ascDataBean.getValue();
            }
            if (descDataBean != null) {
                timeSortDescValue = descDataBean.getValue();
            }
        } else if (sortByTimeFilter != null && !CollectionUtil.isEmpty(sortByTimeFilter.getDetailDTOList()) && sortByTimeFilter.getDetailDTOList().size() >= 3) {
            timeSortAscValue = "0";
            timeSortDescValue = "1";
            timeSortValue = timeSortAscValue;
        }
        // A server-selected date range is applied only when it differs from the default "2". The
        // label is built from the entry's title rather than its value.
        FilterDataBean filterBean = mRefreshPresenter.getSelectedFilter(dateRangeFilter);
        if (filterBean != null) {
            if (!DATE_RANGE_TWO.equals(filterBean.getValue())) {
                dateRangeValue = filterBean.getValue();
                tvDateFilter.setText("近" + filterBean.getTitle() + "天");
                needRefresh = true;
            }
        }
        // A server-selected sort other than "0" replaces the current sort and updates the toggle
        // icon.
        filterBean = mRefreshPresenter.getSelectedFilter(sortByTimeFilter);
        if (filterBean != null) {
            if (!"0".equals(filterBean.getValue())) {
                timeSortValue = filterBean.getValue();
                if (tvTimeSortFilter != null) {
                    tvTimeSortFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, timeSortDescValue.equals(timeSortValue) ? R.mipmap.sort_checked : R.mipmap.sort_normal, 0);
                    tvTimeSortFilter.setVisibility(View.VISIBLE);
                }
                if (tvSortFilter != null) {
                    tvSortFilter.setVisibility(View.GONE);
                }
                needRefresh = true;
            }
        }
        // Refreshes at most once, however many filters changed.
        if (needRefresh) {
            setAutoRefresh(true);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers with the event bus so that receiveEvent gets events.
        return true;
    }

    @Override
    public void receiveEvent(Event event) {
        if (Util.isFragmentDetached(this)) {
            return;
        }
        switch (event.getCode()) {
            case 1121:
                OrderDetailActivity.OrderDetailResult result = (OrderDetailActivity.OrderDetailResult) event.getData();
                // Event code 1121 carries an OrderDetailResult. It applies only when its order
                // code matches currentOrder, whose last taking time is then updated before the
                // saved sender row is rebound.
                if (result != null && currentOrder != null && TextUtils.equals(currentOrder.getOrderCode(), result.getOrderCode())) {
                    currentOrder.setLastTakingTime(result.getLastTakingTime());
                    if (selectedSenderIndex.get() != -1) {
                        mRefreshAdapter.notifyItemChanged(selectedSenderIndex.get());
                    }
                }
                break;
        }
    }

    @Override
    public void onOrderInfoSelected(OrderInfoBean orderInfoBean) {
        // Forwards the selection to the print helper, which keeps track of the selected orders.
        pickupPresenter.selectOrder(orderInfoBean);
    }
}
