/*
 * Shows a refreshable list of senders for one day, each holding its pickup orders, and splits it
 * into a pending tab and a printed tab by the print status passed in the arguments. Taps on rows
 * and buttons arrive in onItemChildClick and onItemAction. When a sender's orders are not loaded
 * yet they are fetched first; the tap then opens order detail, calls the sender, or starts a
 * pickup or print flow through OrderPrintHelper. International orders go through a goods
 * confirmation screen first. clickedPosition, clickedSubPosition and clickedView record which
 * sender row, which order inside it and which button started a flow, and onActivityResult and
 * receiveEvent read them back. The host must be NewPickupTaskActivity, because date range, filters
 * and sort values are read from it through a cast.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.recyclerView.CommonDecoration;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.view.CommonDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.entity.request.DaiChuliRequest;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.call.CallManager;
import com.brivitro.ztohand.customer.fan.Message2FansActivity;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.collection.record.RecordInfoActivity;
import com.brivitro.ztohand.pickup.order.bean.OrderQryEntity;
import com.brivitro.ztohand.pickup.order.detail.OrderDetailActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.pickup.task.TaskDataLoader;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsBean;
import com.brivitro.ztohand.pickup.task.api.entity.GoodInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 待收件
 */
public class PendingPickupFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener,
        PendingPickupView, PendingPickupListView, PendingPickupAdapter.ItemActionListener {
    /**
     * Default print status when the arguments carry none; it selects the pending tab's page code
     * and the pending sort order in loadList.
     */
    public static final int STATUS_NONE = -1;
    public static final int STATUS_PRINTED = 1;

    /**
     * Argument key read in onCreate; a missing key leaves printStatus at STATUS_NONE.
     */
    public static final String PRINT_STATUS_KEY = "printStatus";
    /**
     * Handed to the presenter, the adapter and the print helper, and sent as the group flag in
     * loadList, so all of them filter the same way.
     */
    private int printStatus = STATUS_NONE;
    /**
     * Last order opened in order detail; receiveEvent updates it when an event with code 1121
     * matches its order code.
     */
    private OrderInfoBean currentOrder;
    /**
     * Day shown by this tab, read from the "date" argument; both the presenter bounds and
     * taskDataLoader use it.
     */
    private Date selectedDate;
    /**
     * Adapter index of the sender row that a pending screen or print was started for; -1 means
     * none, and onActivityResult then returns at once.
     */
    private AtomicInteger clickedPosition = new AtomicInteger(-1);
    /**
     * Index of the order inside that sender's order list, paired with clickedPosition.
     */
    private AtomicInteger clickedSubPosition = new AtomicInteger(-1);
    /**
     * Orders handed in from outside; they are only merged into the adapter data when the fragment
     * becomes visible.
     */
    private List<OrderQryEntity> pendingOrders;
    /**
     * Print button behind the current flow; its id and its text pick the print path in
     * handleCheckedSender, printSingleOrder and dispatchPrintAction, so it must be set before
     * those run.
     */
    private View clickedView;
    String extraArgs;
    String extraArgs2;
    /**
     * Created in initView with printStatus; every pickup and print call goes through it.
     */
    OrderPrintHelper printHelper;
    private TaskDataLoader taskDataLoader;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return createPendingAdapter();
    }

    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return buildPresenter();
    }

    /**
     * initView and most handlers cast mRefreshAdapter to PendingPickupAdapter, so an override must
     * return that type or a subclass.
     */
    protected PendingPickupAdapter createPendingAdapter() {
        return new PendingPickupAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Spaces rows apart by the dp_lib_8 dimension, drawn in the translucent color.
        return new CommonDecoration(context, R.color.translucent, getResources().getDimensionPixelSize(com.brivitro.ui.R.dimen.dp_lib_8));
    }

    public PendingPickupListPresenter buildPresenter() {
        // The presenter gets DateUtil's wee-hours and midnight values of selectedDate as its time
        // bounds, together with printStatus.
        return new PendingPickupListPresenter(this, DateUtil.getWeeHours(selectedDate), DateUtil.getMidNight(selectedDate), printStatus);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is required here, because getInt is called on it without a null
        // check; selectedDate stays null when no "date" entry exists.
        Bundle bundle = getArguments();
        printStatus = bundle.getInt(PRINT_STATUS_KEY, STATUS_NONE);
        selectedDate = (Date) bundle.getSerializable("date");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        openLazyLoad();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The page code names the pending page for STATUS_NONE and the printed page for any other
        // status.
        pageCode = printStatus == STATUS_NONE ? "receive_pending_page" : "sandanyida_page";
        taskDataLoader = new TaskDataLoader(this);
        printHelper = new OrderPrintHelper(this, printStatus);
        // The adapter gets the print status and this fragment as both child-click and action
        // listener, so button taps reach onItemChildClick and order-row actions reach
        // onItemAction.
        setLoadMoreEnabled();
        ((PendingPickupAdapter) mRefreshAdapter).setPrintStatus(printStatus);
        ((PendingPickupAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
        ((PendingPickupAdapter) mRefreshAdapter).setItemActionListener(this);
    }

    /**
     * Both indexes are set together before the detail, record and international screens open, so
     * results and events coming back can find the same row and order.
     */
    private void setClickedPositions(int clickedPosition, int clickedSubPosition) {
        this.clickedPosition.set(clickedPosition);
        this.clickedSubPosition.set(clickedSubPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared "has_new_order" flag every time this tab resumes.
        ShareManager.getInstance().putBoolean("has_new_order", false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull to refresh also reloads task data through finishTask.
        finishTask();
    }

    @Override
    public void finishTask() {
        // getPickupActivity casts getActivity, so loading is skipped while the fragment is
        // detached.
        if (getActivity() != null) {
            taskDataLoader.load(selectedDate, getPickupActivity().getDateRange(), getPickupActivity().getFilterParams());
        }
    }

    public void setPendingOrders(List<OrderQryEntity> pendingOrders) {
        this.pendingOrders = pendingOrders;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible with stored orders, the presenter syncs the adapter's sender list
        // against them and the list is redrawn.
        if (!hidden && !CollectionUtil.isEmpty(pendingOrders)) {
            ((PendingPickupListPresenter) mRefreshPresenter).syncOrders(((PendingPickupAdapter) mRefreshAdapter).getData(), pendingOrders);
            notifyAdapter();
        }
    }

    public void refreshPendingOrders(List<OrderQryEntity> pendingOrders) {
        // Skips the sync when the adapter has not been created yet.
        if (mRefreshAdapter != null) {
            ((PendingPickupListPresenter) mRefreshPresenter).syncOrders(((PendingPickupAdapter) mRefreshAdapter).getData(), pendingOrders);
            notifyAdapter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finds the sender row the finished screen was opened for; with no recorded position there
        // is nothing to update, and the method stops.
        final SenderBean setSenderBean = clickedPosition.get() == -1 ? null :
                (SenderBean) ((PendingPickupAdapter) mRefreshAdapter).getItem(clickedPosition.get());
        if (setSenderBean == null) {// 处理空指针
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED, so a detail screen (request 5) closed with
        // confirmed international goods still applies them to the recorded order. RESULT_OK is -1,
        // so this branch and the next never overlap.
        if (resultCode == 0 && requestCode == 5 && data != null) {
            Serializable weightBeanList = data.getSerializableExtra("EXTRA_DATA_INTERNATIONAL");
            if (weightBeanList instanceof ConfirmGoodsBean) {
                ConfirmGoodsBean confirmGoodsBean = (ConfirmGoodsBean) weightBeanList;
                // 填写完回包后，刷新数据
                OrderConverter.applyConfirmedGoods(setSenderBean.getOrderInfoBeanList().get(clickedSubPosition.get()), confirmGoodsBean);
                notifyAdapter();
            }
        } else if (Activity.RESULT_OK == resultCode) {
            OrderInfoBean orderInfoBean;
            switch (requestCode) {
                case 1:
                case 2:
                    // data is used without a null check in this branch, so codes 1 and 2 must
                    // return an intent.
                    GoodInfoBean goodInfoBean = (GoodInfoBean) data.getSerializableExtra("EXTRA_DATA");
                    extraArgs = data.getStringExtra("EXTRA_ARGS");
                    extraArgs2 = data.getStringExtra("EXTRA_ARGS1");
                    ArrayList photos = data.getParcelableArrayListExtra("Photos");

                    StringBuilder orderCodesBuilder = new StringBuilder();

                    // Copies weight, shipment, payment method, print flag and good name onto every
                    // checked order; the good name is the order's own original name when
                    // isUseOrderGoodName is set. Each checked order code is appended followed by
                    // ';'.
                    for (OrderInfoBean info : setSenderBean.getOrderInfoBeanList()) {
                        if (info.isChecked()) {
                            info.setWeight(goodInfoBean.getWeight());
                            info.setShipment(goodInfoBean.getShipment());
                            info.setPaymentMethod(goodInfoBean.getPaymentMethod());
                            if (goodInfoBean.isUseOrderGoodName()) {
                                info.setGoodName(info.getOrderOriginalGoodsName());
                            } else {
                                info.setGoodName(goodInfoBean.getGoodName());
                            }
                            info.setPrintSenderPage(goodInfoBean.isPrintSenderPage());
                            // 提取orderCodes
                            orderCodesBuilder.append(info.getOrderCode() + ";");
                        }
                    }

                    if (orderCodesBuilder.length() > 0) {
                        String orderCodes = orderCodesBuilder.toString();
                        Log.v("orderCodes", orderCodes + "");
                        // Drops the trailing separator. Example: checked orders A1 and B2 build
                        // "A1;B2;", the last ';' sits at index 5, and "A1;B2" is sent.
                        int fixedIndex = orderCodesBuilder.lastIndexOf(";");
                        if (fixedIndex > 0) {
                            orderCodes = orderCodesBuilder.substring(0, fixedIndex);
                        }
                        // 微信在线支付开关
                        if (goodInfoBean.isShowWeixinPay()) {
                            Log.v("orderCodes", "request " + orderCodes + " switch " + goodInfoBean.isOpenWeixinOnlinePay());
                            // The WeChat and Alipay switches are independent; when both are shown,
                            // setOnlinePay runs twice with the same codes, Alipay last.
                            printHelper.setOnlinePay(orderCodes, goodInfoBean.isOpenWeixinOnlinePay());
                        }
                        // 支付宝在线支付开关
                        if (goodInfoBean.isShowAliPay()) {
                            printHelper.setOnlinePay(orderCodes, goodInfoBean.isOpenAliPayOnline());
                        }
                    }

                    // 是否实名制
                    printHelper.checkRealName(requestCode == 1 ?
                                    "zzt_real_name_02" : "zzt_real_name_01", requestCode == 1 ?
                                    "4" : "5", setSenderBean,
                            new OrderPrintHelper.CheckOrderListener() {
                                // After the real-name check passes, the presenter gets the sender
                                // whose checked orders now hold the new goods values. Request code
                                // 1 checked with the "_02" key and "4", code 2 with the "_01" key
                                // and "5".
                                @Override
                                public void onSuccess() {
                                    ((PendingPickupListPresenter) mRefreshPresenter).updateSender(setSenderBean);
                                }
                            });
                    break;
                // Code 5 comes back from the order detail screen opened in openOrderDetail.
                // Besides the reload, the handled order leaves the list at once: a sender with
                // several orders loses only that order, while a sender with one order loses its
                // whole row. Example: three orders and sub-position 1 leave two orders in a
                // redrawn row.
                case 5:
                case 6:
                    finishTask(); // 完成后刷新数据
                    if (setSenderBean.getOrderInfoBeanList().size() > 1) {
                        setSenderBean.getOrderInfoBeanList().remove(clickedSubPosition.get());
                        ((PendingPickupAdapter) mRefreshAdapter).notifyItemChanged(clickedPosition.get());
                        break;
                    }
                    ((PendingPickupAdapter) mRefreshAdapter).remove(clickedPosition.get());
                    break;
                // Code 273 comes back from openInternationalConfirm. With a returned request, the
                // goods are applied to the recorded order; if it still has no bill code, only that
                // order is printed. Otherwise, including when no request came back, the remembered
                // button's normal print path runs.
                case 273:
                    ConfirmGoodsBean confirmGoodsBean = (ConfirmGoodsBean) data.getSerializableExtra("EXTRA_DATA_INTERNATIONAL");
                    if (confirmGoodsBean != null && confirmGoodsBean.getRequest() != null) {
                        orderInfoBean = setSenderBean.getOrderInfoBeanList().get(clickedSubPosition.get());
                        OrderConverter.applyConfirmedGoods(orderInfoBean, confirmGoodsBean);
                        // 需要刷新
                        notifyAdapter();
                        // 尚未生成运单号
                        if (StringUtil.isEmpty(orderInfoBean.getBillCode())) {
                            printSingleOrder(clickedView, setSenderBean, clickedPosition.get(), clickedSubPosition.get());
                            break;
                        }
                    }
                    dispatchPrintAction(clickedView, setSenderBean, clickedPosition.get());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showConfirm(String content, Runnable confirmAction) {
        // Nothing is shown once the host activity is gone or finishing.
        if (obtainActivity() == null || obtainActivity().isFinishing()) {
            return;
        }
        CommonDialog installDialog = new CommonDialog(context, R.layout.dialog_international_express);
        // The action runs only from the confirm button, after the dialog is dismissed.
        installDialog.getViewManager().setOnClickListener(com.brivitro.sso.R.id.tvConfirm, v -> {
            installDialog.dismiss();
            confirmAction.run();
        });
        installDialog.show();
    }

    @Override
    public void showDialog(String title, String content, String localBtnText, ZTODialog.OnClickListener localBtnListener, String onlineBtnText, ZTODialog.OnClickListener onlineBtnListener) {
        showAlertDialog(false, title, content, localBtnText, localBtnListener, onlineBtnText, onlineBtnListener);
    }

    @Override
    public void showLoadingDialog() {
        // 发布事件通知
        EventBusUtil.sendEvent((new Event<>(1500)));
    }

    /**
     * Runs after a print button tap, with clickedView already set. Senders with no checked order
     * get a toast. International senders (parent id "ztointl_02" or partner sum-up value "0") must
     * go through the confirmation screen one order at a time. All other senders go straight to
     * dispatchPrintAction.
     */
    private void handleCheckedSender(SenderBean setSenderBean, int position) {
        if (printHelper.getCheckedCount(setSenderBean) == 0) {
            toast("请先选择订单");
            return;
        }
        // 国际单处理
        if ("ztointl_02".equals(setSenderBean.getParentid()) || "0".equals(setSenderBean.getPartnerIdSumUpValue())) {
            // Several checked international orders get a notice; dismissing it opens the
            // confirmation for the first checked order only.
            if (hasMultipleChecked(setSenderBean.getOrderInfoBeanList())) {
                showInfo("国际单请单个处理!", "国际单不支持批量处理，请选择一个订单单独处理!",
                        dialog -> {
                            dialog.dismiss();
                            for (int i = 0; i < setSenderBean.getOrderInfoBeanList().size(); i++) {
                                OrderInfoBean info = setSenderBean.getOrderInfoBeanList().get(i);
                                if (info.isChecked()) {
                                    openInternationalConfirm(setSenderBean, position, i);
                                    return;
                                }
                            }
                        });
                return;
            }
            // True for pickup-and-print, and for tvPrint unless its label reads "揽件"; that label
            // means pickup only, so no printer is needed.
            boolean isClickSaveAndPrint = clickedView.getId() == R.id.tvPickupAndPrint || (clickedView.getId() == R.id.tvPrint && !"揽件".equals((((TextView) clickedView).getText().toString().trim())));
            // The printer connection is checked only when this tap will print.
            if (isClickSaveAndPrint && !CloudPrintManager.getInstance(obtainContext()).checkPrintable()) {
                showDeviceConnectDialog();
                return;
            }
            // Opens the confirmation for the single checked order and returns, so the direct print
            // path below is skipped.
            for (int i = 0; i < setSenderBean.getOrderInfoBeanList().size(); i++) {
                OrderInfoBean info = setSenderBean.getOrderInfoBeanList().get(i);
                if (info.isChecked()) {
                    openInternationalConfirm(setSenderBean, position, i);
                    return;
                }
            }
        }
        dispatchPrintAction(clickedView, setSenderBean, position);
    }

    /**
     * Counts checked entries, skips nulls, and stops at the second hit. Example: checked,
     * unchecked, checked returns true at the third entry; an empty or null list returns false.
     */
    private boolean hasMultipleChecked(List<OrderInfoBean> list) {
        if (CollectionUtil.isEmpty(list)) return false;
        int countSelected = 0;
        for (OrderInfoBean data : list) {
            if (data != null && data.isChecked()) {
                countSelected++;
                if (countSelected > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private void printSingleOrder(View clickedView, SenderBean setSenderBean, int clickedPosition, int clickedSubPosition) {
        // Same button rule as handleCheckedSender. The flag passed to printOrder is its negation,
        // the same flag onItemAction passes for action 5, and the sender is only updated after a
        // printing tap.
        boolean isClickSaveAndPrint = clickedView.getId() == R.id.tvPickupAndPrint || (clickedView.getId() == R.id.tvPrint && !"揽件".equals((((TextView) clickedView).getText().toString().trim())));
        OrderInfoBean orderInfo = setSenderBean.getOrderInfoBeanList().get(clickedSubPosition);
        printHelper.printOrder(orderInfo, clickedPosition, clickedSubPosition, !isClickSaveAndPrint, new OrderPrintHelper.CheckOrderListener() {
            @Override
            public void onSuccess() {
                if (isClickSaveAndPrint) {
                    ((PendingPickupListPresenter) mRefreshPresenter).updateSender(setSenderBean);
                }
            }
        });
    }

    // 按点击的按钮分发打印操作
    private void dispatchPrintAction(View clickedView, SenderBean setSenderBean, int clickedPosition) {
        // Senders that neither show a box code nor are Tuxi orders print at once. The others first
        // upload their checked bills in submitCheckedBills and print from its callback.
        switch (clickedView.getId()) {
            case R.id.tvPrint:
            case R.id.tvSJYJPickup:
                ((PendingPickupListPresenter) mRefreshPresenter).logTrack("点击收件任务列表快速打印", setSenderBean);
                // Both conditions must be false to skip the upload step.
                if (!setSenderBean.isShowBoxCode()) {
                    if (!setSenderBean.isTuxiOrder()) {
                        printByPlugin((TextView) clickedView, setSenderBean, clickedPosition);
                        break;
                    }
                }
                submitCheckedBills(setSenderBean, new Runnable() {
                    @Override
                    public void run() {
                        printByPlugin((TextView) clickedView, setSenderBean, clickedPosition);
                    }
                });
                break;
            case R.id.tvFirstSaveAndPrint:
                // printSource is a static value shared with PickupOrderApi, set per entry point: 4
                // plugin pickup, 5 save then print, 6 quick print. It keeps its value until the
                // next tap writes it.
                PickupOrderApi.printSource = 5;
                UMLogEvent.onEvent("click_pickup_save");
                ((PendingPickupListPresenter) mRefreshPresenter).logTrack("点击收件任务列表先存后打", setSenderBean);
                if (!setSenderBean.isShowBoxCode()) {
                    if (!setSenderBean.isTuxiOrder()) {
                        saveAndPrint(setSenderBean, clickedPosition);
                        break;
                    }
                }
                submitCheckedBills(setSenderBean, new Runnable() {
                    @Override
                    public void run() {
                        saveAndPrint(setSenderBean, clickedPosition);
                    }
                });
                break;
            case R.id.tvPickupAndPrint:
                PickupOrderApi.printSource = 6;
                UMLogEvent.onEvent("click_pickup_print");
                ((PendingPickupListPresenter) mRefreshPresenter).logTrack("点击收件任务列表快速打印", setSenderBean);
                if (!setSenderBean.isShowBoxCode()) {
                    if (!setSenderBean.isTuxiOrder()) {
                        printQuick(setSenderBean, clickedPosition);
                        break;
                    }
                }
                submitCheckedBills(setSenderBean, new Runnable() {
                    @Override
                    public void run() {
                        printQuick(setSenderBean, clickedPosition);
                    }
                });
                break;
            default:
                break;
        }
    }

    /*快速打印点击事件*/
    private void printQuick(SenderBean setSenderBean, int clickedPosition) {
        // Passes false as the third argument, as printByPlugin does for any label other than "揽件".
        printHelper.printSender(setSenderBean, clickedPosition, false, new OrderPrintHelper.CheckOrderListener() {
            @Override
            public void onSuccess() {
                ((PendingPickupListPresenter) mRefreshPresenter).updateSender(setSenderBean);
            }
        });
    }

    private void printByPlugin(TextView clickedView, SenderBean setSenderBean, int clickedPosition) {
        // A "揽件" label gives source 4 and the true flag that saveAndPrint also uses; any other
        // label gives source 6 and false.
        boolean isPrintByPlugin = "揽件".equals((clickedView).getText().toString().trim());
        PickupOrderApi.printSource = isPrintByPlugin ? 4 : 6;
        printHelper.printSender(setSenderBean, clickedPosition, isPrintByPlugin, new OrderPrintHelper.CheckOrderListener() {
            @Override
            public void onSuccess() {
                // A non-plugin success updates the sender only while its index is still inside the
                // adapter data, since rows can be removed while printing runs.
                if (isPrintByPlugin) {
                    ((PendingPickupListPresenter) mRefreshPresenter).updateSender(setSenderBean);
                } else if (clickedPosition >= 0 && clickedPosition < ((PendingPickupAdapter) mRefreshAdapter).getData().size()) {
                    ((PendingPickupListPresenter) mRefreshPresenter).updateSender(setSenderBean);
                }
            }
        });
    }

    // 跳转国际进件界面
    public void openInternationalConfirm(SenderBean setSenderBean, int clickedPosition, int subPosition) {
        // When the order detail is incomplete, no request is built, a toast is shown, and neither
        // the positions nor a screen are touched.
        ConfirmGoodsBean confirmGoodsBean = new ConfirmGoodsBean();
        SynInternationalExpressInfoRequest request = buildInternationalRequest(setSenderBean, subPosition);
        if (request != null) {
            confirmGoodsBean.setRequest(request);
            setClickedPositions(clickedPosition, subPosition);
            Intent intent = new Intent(obtainActivity(), ConfirmGoodsInfoActivity.class);
            String receivProv = setSenderBean.getOrderInfoBeanList().get(subPosition).getReceivProv();
            // Taiwan destinations are recognized by either the simplified or the traditional
            // spelling in the receiving province.
            boolean isTw = !TextUtils.isEmpty(receivProv) && (receivProv.contains("台湾") || receivProv.contains("臺灣"));
            intent.putExtra("EXTRA_DATA_INTERNATIONAL_TW", isTw);
            intent.putExtra("EXTRA_DATA_INTERNATIONAL", confirmGoodsBean);
            // The result returns under request code 273 in onActivityResult.
            startActivityForResult(intent, 273);
        }
    }

    /**
     * 构造国际进件面单请求
     */
    private SynInternationalExpressInfoRequest buildInternationalRequest(SenderBean setSenderBean, int clickedSubPosition) {
        SynInternationalExpressInfoRequest request = null;
        // Completeness is judged from the first order's item detail, while the request is built
        // from the order at clickedSubPosition; the list is expected to hold at least one entry.
        if (setSenderBean.getOrderInfoBeanList() != null && setSenderBean.getOrderInfoBeanList().get(0).getOrderItemDetailDTO() != null) {
            request = OrderConverter.toInternationalRequest(setSenderBean.getOrderInfoBeanList().get(clickedSubPosition));
        } else {// 订单详情数据不全时提示
            toast("该国际单的订单详情数据不全");
        }
        return request;
    }

    // 先存后打
    final void saveAndPrint(SenderBean setSenderBean, int clickedPosition) {
        // Passes true as the third argument, the same flag as plugin pickup, and updates the
        // sender on success.
        printHelper.printSender(setSenderBean, clickedPosition, true, new OrderPrintHelper.CheckOrderListener() {
            @Override
            public void onSuccess() {
                ((PendingPickupListPresenter) mRefreshPresenter).updateSender(setSenderBean);
            }
        });
    }

    public void submitCheckedBills(SenderBean setSenderBean, Runnable afterCallback) {
        // With a null sender or no orders, nothing runs, not even afterCallback, so the print step
        // behind it never starts.
        if (setSenderBean != null && !CollectionUtil.isEmpty(setSenderBean.getOrderInfoBeanList())) {
            ArrayList<String> orderCodes = new ArrayList<>();
            for (OrderInfoBean infoBean : setSenderBean.getOrderInfoBeanList()) {
                // Tuxi senders send every checked order code; other senders send only checked
                // orders that already have a bill code. Example: checked bill codes "B1" and ""
                // send just "B1".
                if (infoBean != null && infoBean.isChecked()) {
                    // 兔喜订单用orderCode，否则用运单号
                    if (setSenderBean.isTuxiOrder()) {
                        orderCodes.add(infoBean.getOrderCode());
                    } else if (!TextUtils.isEmpty(infoBean.getBillCode())) {
                        orderCodes.add(infoBean.getBillCode());
                    }
                }
            }
            showProgress("请稍等...");
            OrderConverter.processImages(obtainActivity(), 0, orderCodes,
                    new OrderConverter.PrintAndSaveCallback() {
                        @Override
                        public void onFinished(boolean successSaved, final int errCode) {
                            afterCallback.run();
                            hideProgress();
                        }
                    }, setSenderBean.isTuxiOrder());
        }
    }

    final void showDeviceConnectDialog() {
        // Uses the base activity field; the cancel button has no listener, and confirm only
        // dismisses the dialog.
        if (activity != null && !activity.isFinishing()) {
            showDialog(getString(R.string.connectDevicePromptTitle),
                    getString(R.string.connectDevicePrompt),
                    getString(R.string.connectDevicePromptCancelName), null,
                    getString(R.string.connectDevicePromptConfirmName), new ZTODialog.OnClickListener() {
                        @Override
                        public void onClick(ZTODialog dialog, int tag) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void showSelectedIds(int[] printStatusList) {
        // Forwarded only when hosted by NewPickupTaskActivity; under any other host the call is
        // dropped.
        if (obtainActivity() != null && obtainActivity() instanceof NewPickupTaskActivity) {
            ((NewPickupTaskActivity) obtainActivity()).showSelectedIds(printStatusList);
        }
    }

    @Override
    public void showPrintProgress(int index, int size) {
        if (obtainActivity() != null && obtainActivity() instanceof NewPickupTaskActivity) {
            ((NewPickupTaskActivity) obtainActivity()).showPrintProgress(index, size);
        }
    }

    @Override
    public void updateItem(DaiChuLiItem item, int position, int childPosition) {
        // Positions are stored before RecordInfoActivity opens, so a result coming back can locate
        // this row.
        setClickedPositions(position, childPosition);
        // 用手机号填充收件人/寄件人联系电话
        item.setReceivPhone(item.getReceivMobile());
        item.setSendPhone(item.getSendMobile());
        RecordInfoActivity.start(this, item, -1, getClass().getCanonicalName(), 6);
    }

    private void openOrderDetail(OrderInfoBean orderInfo, int position, int subPosition, boolean isShowBoxCode) {
        // Returns when the host is gone or the position falls outside the adapter data, so the
        // lookups below stay in range.
        if (getActivity() == null || getActivity().isFinishing() ||
                ((PendingPickupAdapter) mRefreshAdapter).getData() == null || position < 0 || position >= ((PendingPickupAdapter) mRefreshAdapter).getData().size()) {
            return;
        }
        SenderBean senderBean = (SenderBean) ((PendingPickupAdapter) mRefreshAdapter).getData().get(position);
        currentOrder = orderInfo;
        // Copies the sender's high-frequency tag onto the order, so the detail screen gets it with
        // the converted item.
        if (senderBean.needShowHighFrequencyTag()) {
            orderInfo.setHighFrequencyConsumerTag(senderBean.getHighFrequencyConsumerTag());
        }
        setClickedPositions(position, subPosition);

        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", getClass().getCanonicalName());
        bundle.putString("partnerIdSumUpValue", ((SenderBean) ((PendingPickupAdapter) mRefreshAdapter).getData().get(position)).getPartnerIdSumUpValue());
        bundle.putBoolean("isShowBoxCode", isShowBoxCode);
        bundle.putSerializable("data", OrderConverter.toPendingItem(orderInfo));

        // 国际单附带进件请求
        String parentId = orderInfo.getPartnerId();
        String partnerValue = ((SenderBean) ((PendingPickupAdapter) mRefreshAdapter).getData().get(position)).getPartnerIdSumUpValue();
        // Unlike handleCheckedSender, this test uses the order's own partner id together with the
        // sender's sum-up value.
        if ("ztointl_02".equals(parentId) || "0".equals(partnerValue)) {
            SynInternationalExpressInfoRequest internationalRequest = buildInternationalRequest((SenderBean) ((PendingPickupAdapter) mRefreshAdapter).getData().get(position), subPosition);
            if (internationalRequest != null) {
                bundle.putSerializable("EXTRA_DATA_INTERNATIONAL", internationalRequest);
            }
        }

        intent.putExtras(bundle);
        // The result is handled as request code 5 in onActivityResult.
        startActivityForResult(intent, 5);
    }

    @Override
    public void showMessage(String title, String content) {
        // The dialog cannot be cancelled, so only its confirm view closes it.
        if (obtainActivity() != null && !obtainActivity().isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            AlertDialog alertDialog = dialogBuilder.create();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_printresult, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv_print_result);
            TextView tv2 = (TextView) view.findViewById(R.id.tv_print_hint);

            View tvConfirm = view.findViewById(R.id.tv_Confirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            tv1.setText(title);
            tv2.setText(content);
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    @Override
    public void showSender(SenderBean data) {
        ((PendingPickupAdapter) mRefreshAdapter).getData().remove(data);
        notifyAdapter();
    }

    /**
     * An order row inside a sender: action 4 prints it, 5 picks it up without printing, any other
     * opens it. The list reports the order's 1-based place, so the rows are looked up here.
     */
    @Override
    public void onItemAction(SenderBean senderBean, OrderInfoBean orderInfo, int position, int action) {
        // Both indexes are found by equality search; when the sender has left the list, or the
        // order has left the sender, the action is dropped.
        int row = ((PendingPickupAdapter) mRefreshAdapter).getData().indexOf(senderBean);
        int sub = senderBean.getOrderInfoBeanList() == null ? -1 : senderBean.getOrderInfoBeanList().indexOf(orderInfo);
        if (row < 0 || sub < 0) {
            return;
        }
        // Pickup and print actions record positions first; action 5 passes true as printOrder's
        // flag, and action 4 passes false.
        if (action == 4 || action == 5) {
            setClickedPositions(row, sub);
            printHelper.printOrder(orderInfo, row, sub, action == 5, new OrderPrintHelper.CheckOrderListener() {
                @Override
                public void onSuccess() {
                    ((PendingPickupListPresenter) mRefreshPresenter).updateSender(senderBean);
                }
            });
        } else {
            openSenderOrder(senderBean, orderInfo, row, sub);
        }
    }

    @Override
    public void openSenderOrder(SenderBean senderBean, OrderInfoBean orderDataBean, int position, int subPosition) {
        openOrderDetail(orderDataBean, position, subPosition, senderBean.isShowBoxCode());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a position with no item is ignored.
        final SenderBean setSenderBean = (SenderBean) ((PendingPickupAdapter) mRefreshAdapter).getItem(position);
        if (setSenderBean == null) return;
        switch (view.getId()) {
            // Tapping the sender area or the operation row opens its first order in detail.
            case R.id.conSender:
            case R.id.linOperation:
                if (position >= 0 && ((PendingPickupAdapter) mRefreshAdapter).getData().size() > position) {
                    handleBoxCode(position, (SenderBean) ((PendingPickupAdapter) mRefreshAdapter).getData().get(position));
                }
                break;
            case R.id.conSwitch:
                // With no orders loaded, this fetches them and redraws the row without toggling
                // the opened state. With orders present, it only flips the opened state.
                if (CollectionUtil.isEmpty(setSenderBean.getOrderInfoBeanList())) {
                    ((PendingPickupListPresenter) mRefreshPresenter).loadSenderOrders(false, setSenderBean, new Runnable() {
                        @Override
                        public void run() {
                            ((PendingPickupListPresenter) mRefreshPresenter).updateSender(setSenderBean);
                            ((PendingPickupAdapter) mRefreshAdapter).notifyItemChanged(position);
                        }
                    });
                } else { // 如果存在直接展开收起即可
                    setSenderBean.setOpened(!setSenderBean.isOpened());
                    ((PendingPickupListPresenter) mRefreshPresenter).updateSender(setSenderBean);
                    ((PendingPickupAdapter) mRefreshAdapter).notifyItemChanged(position);
                }
                break;
            case R.id.imgFans:
                UMLogEvent.onEvent("Deal_with_fan_interaction");
                Message2FansActivity.start(obtainContext(), setSenderBean.getSendName(), setSenderBean.getSendMobile(), setSenderBean.getSendId(), "");
                break;
            case R.id.ivCall:
            case R.id.tvSenderPhone:
                logPageAction("click_senderphone");
                handleSenderPhone(position, setSenderBean);
                break;
            case R.id.tvFirstSaveAndPrint:
            case R.id.tvPickupAndPrint:
            case R.id.tvPrint:
            // The tapped button is stored first, because handleCheckedSender and the print paths
            // after it branch on its id and label.
            case R.id.tvSJYJPickup:
                // 记录点击的按钮
                clickedView = view;
                if (CollectionUtil.isEmpty(setSenderBean.getOrderInfoBeanList())) {
                    ((PendingPickupListPresenter) mRefreshPresenter).loadSenderOrders(false, setSenderBean, new Runnable() {
                        @Override
                        public void run() {
                            handleCheckedSender(setSenderBean, position);
                        }
                    });
                } else { // 处理订单
                    handleCheckedSender(setSenderBean, position);
                }
                break;
            case R.id.tvToBoxCode:
                handleBoxCode(position, setSenderBean);
                break;
            default:
                break;
        }
    }

    private void handleSenderPhone(int position, SenderBean setSenderBean) {
        // When the sender's orders are not loaded yet, they are fetched first and the call is
        // placed from the callback.
        if (CollectionUtil.isEmpty(setSenderBean.getOrderInfoBeanList())) {
            ((PendingPickupListPresenter) mRefreshPresenter).loadSenderOrders(false, setSenderBean, new Runnable() {
                @Override
                public void run() {
                    CallManager.getInstance().callSender(obtainContext(), setSenderBean.getSendCallInfo());
                }
            });
        } else {
            CallManager.getInstance().callSender(obtainContext(), setSenderBean.getSendCallInfo());
        }
    }

    private void handleBoxCode(int position, SenderBean setSenderBean) {
        // Always opens the first order at sub-position 0, so the sender needs at least one order
        // once loading finishes.
        if (CollectionUtil.isEmpty(setSenderBean.getOrderInfoBeanList())) {
            ((PendingPickupListPresenter) mRefreshPresenter).loadSenderOrders(false, setSenderBean, new Runnable() {
                @Override
                public void run() {
                    openOrderDetail(setSenderBean.getOrderInfoBeanList().get(0), position, 0, setSenderBean.isShowBoxCode());
                }
            });
        } else {
            openOrderDetail(setSenderBean.getOrderInfoBeanList().get(0), position, 0, setSenderBean.isShowBoxCode());
        }
    }

    private NewPickupTaskActivity getPickupActivity() {
        // Unchecked cast; it returns null only when detached, and throws under any host other than
        // NewPickupTaskActivity.
        return (NewPickupTaskActivity) getActivity();
    }

    @Override
    public String getTabType() {
        // Empty string while detached, otherwise the host's date range.
        return getActivity() == null ? "" : getPickupActivity().getDateRange();
    }

    @Override
    public HashMap<String, List<String>> getFilterParams() {
        return getActivity() == null ? null : getPickupActivity().getFilterParams();
    }

    @Override
    public void loadList(DaiChuliRequest request) {
        // A null request, or a detached fragment, leaves the request untouched.
        if (request == null || getPickupActivity() == null) {
            return;
        }
        request.setGroupFlag(printStatus);
        HashMap<String, List<String>> filters = getPickupActivity().getFilterParams();
        // Partner ids come from filter key "0": an empty list when there are no filters, or null
        // when filters exist without that key. Booking is true only when key "1" has entries.
        request.setPartnerIds(filters != null ? filters.get("0") : new ArrayList<String>());
        request.setBooking(filters != null && !CollectionUtil.isEmpty(filters.get("1")));

        try {
            // Example on the pending tab: date range "7" and pending sort "2" set a range of 7 and
            // one SortBean with an empty field and value 2. The printed sort is parsed first even
            // on the pending tab. A bad number leaves the sort list unset, and a bad printed sort
            // also skips the pending one.
            int day = Integer.parseInt(getPickupActivity().getDateRange());
            request.setDateRange(day);
            List<DaiChuliRequest.SortBean> sortBeanList = new ArrayList<>();
            int sortValue = Integer.parseInt(getPickupActivity().getPrintedSort());
            if (printStatus == STATUS_NONE) {
                sortValue = Integer.parseInt(getPickupActivity().getPendingSort());
            }
            sortBeanList.add(new DaiChuliRequest.SortBean("", sortValue));
            request.setSortBeanList(sortBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registering makes the base class deliver bus events to receiveEvent.
        return true;
    }

    @Override
    public void receiveEvent(Event event) {
        // Events are ignored once the fragment is detached.
        if (Util.isFragmentDetached(this)) {
            return;
        }
        switch (event.getCode()) {
            // Code 1121 comes from order detail. The matching currentOrder is the same object held
            // in the list, so updating its last taking time and redrawing the recorded row shows
            // the change.
            case 1121:
                OrderDetailActivity.OrderDetailEvent orderDetailEvent = (OrderDetailActivity.OrderDetailEvent) event.getData();
                if (orderDetailEvent != null && currentOrder != null && TextUtils.equals(currentOrder.getOrderCode(), orderDetailEvent.getOrderCode())) {
                    currentOrder.setLastTakingTime(orderDetailEvent.getLastTakingTime());
                    // 刷新被点击的条目
                    if (clickedPosition.get() != -1) {
                        ((PendingPickupAdapter) mRefreshAdapter).notifyItemChanged(clickedPosition.get());
                    }
                }
                break;
            default:
                break;
        }
    }
}
