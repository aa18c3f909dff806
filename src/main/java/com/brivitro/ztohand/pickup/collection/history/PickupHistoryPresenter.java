/*
 * Backs the pickup-history list screen. It loads one day of pickup records page by page for the
 * current filter and date, decides which rows may be ticked together, and starts actions on the
 * ticked rows: pickup, batch printing, payment collection, offline payment, viewing transactions,
 * payment queries and refunds. refresh and loadMore both go through loadHistory, and every reply
 * passes processResponse and then applyCheckable before reaching the view. The fields filter and
 * selectedDate are shared by requests and tick rules, so setFilter and setSelectedDate must be
 * called before refresh for a new query to use them.
 */
package com.brivitro.ztohand.pickup.collection.history;

import android.content.Intent;
import android.text.TextUtils;

import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.sso.R;
import com.brivitro.toolbox.text.TextHelper;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.ObstructedBillQuery;
import com.brivitro.ztohand.api.PaymentApi;
import com.brivitro.ztohand.api.entity.other.PickupModel;
import com.brivitro.ztohand.api.entity.request.OnlineRefundRequest;
import com.brivitro.ztohand.api.entity.request.PickupHistoryListRequest;
import com.brivitro.ztohand.api.entity.request.QueryPaymentRequest;
import com.brivitro.ztohand.api.entity.request.RefundAuditRequest;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;
import com.brivitro.ztohand.api.entity.response.PickupHistoryListResponse;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;
import com.brivitro.ztohand.ui.widget.DatePickerSpecial.DateSelection;
import com.brivitro.ztohand.utils.PickupPrintManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType.FILTER_ALL;
import static com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType.FILTER_PAY_PAID;
import static com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType.FILTER_PAY_TO_BE_PAID;
import static com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType.FILTER_PAY_UNCOLLECTED;
import static com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType.FILTER_PICKUP;
import static com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType.FILTER_TO_BE_PRINTED;

/**
 * 揽件历史列表 presenter
 */
public class PickupHistoryPresenter extends BaseRefreshPresenterImp<PickupHistoryListView> {
    /**
     * Size of the date window built by initDateEntries, which fills keys 0 through 29.
     */
    private static final int DAY_COUNT = 30;
    /**
     * Upper limit on ticked records for collecting payment, offline payment and viewing
     * transactions; each of those methods rejects larger selections with a toast.
     */
    public static final int MAX_SELECT_COUNT = 30;
    /**
     * Maps a day offset to its date. A LinkedHashMap keeps insertion order, so selectDateEntry
     * scans from offset 0 upward.
     */
    private Map<Integer, DateSelection> dateEntries = new LinkedHashMap<>();
    private DateSelection selectedDate;
    /**
     * Drives both the status fields of the request and the tick rules. Under the default
     * FILTER_ALL, applyCheckable marks no row checkable.
     */
    private FilterType filter = FILTER_ALL;
    private AtomicInteger selectedIndex = new AtomicInteger(0);
    /**
     * Counts successful prints during batchPrint, starting at 1 and reset in onFinished. It is
     * separate from the list paging kept by getPageIndex.
     */
    private int pageNo = 1;

    /**
     * Fills the date window first, so that offset 0 can become the initial selection. selectedDate
     * stays null if that entry failed to build, and refresh and loadMore then query with year,
     * month and day 0.
     */
    public PickupHistoryPresenter(PickupHistoryListView v) {
        super(v);
        initDateEntries();
        selectedDate = dateEntries.get(selectedIndex.get());
    }

    /**
     * Each key i holds the date that DateUtil.getSomeDateAgoDate(i) returns, stored as numeric
     * year, month and day parsed from the "-"-separated YMD text.
     */
    private void initDateEntries() {
        for (int i = 0; i < DAY_COUNT; i++) {
            try {
                // The three parts are taken positionally as year, month and day, so the YMD format
                // must put the year first.
                String[] dateStr = DateUtil.formatYMD(DateUtil.getSomeDateAgoDate(i)).split("-");
                DateSelection dateSelection = new DateSelection(Integer.valueOf(dateStr[0]),
                        Integer.valueOf(dateStr[1]), Integer.valueOf(dateStr[2]));
                dateEntries.put(i, dateSelection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear search for the window entry with the same year, month and day. On a match,
     * selectedDate becomes the stored instance and selectedIndex its offset; with no match, both
     * keep their previous values.
     */
    private void selectDateEntry(int year, int month, int day) {
        for (Map.Entry<Integer, DateSelection> entry : dateEntries.entrySet()) {
            if (entry.getValue() != null && entry.getValue().getDay() == day
                    && entry.getValue().getMonth() == month && entry.getValue().getYear() == year) {
                selectedDate = entry.getValue();
                selectedIndex.set(entry.getKey());
                break;
            }
        }
    }

    public void setFilter(FilterType filter) {
        this.filter = filter;
    }

    /**
     * A null argument is ignored. A date outside the 30-day window is still used for loading, but
     * selectedIndex keeps pointing at the last matched offset.
     */
    public void setSelectedDate(DateSelection selectedDateFilter) {
        if (selectedDateFilter != null) {
            selectedDate = selectedDateFilter;
            selectDateEntry(selectedDateFilter.getYear(),
                    selectedDateFilter.getMonth(), selectedDateFilter.getDay());
        }
    }

    /**
     * 将所有订单转换为可操作，并未选中
     */
    public void markAllCheckable(List<PickupHistoryItem> list) {
        // An empty or null list leaves the adapter untouched.
        if (CollectionUtil.isEmpty(list)) return;
        for (PickupHistoryItem item : list) {
            item.setChecked(false);
            item.setCheckable(true);
        }
        mView.notifyAdapter();
    }

    /**
     * 重置选中状态
     */
    public void filterAndNotify(FilterType filterType, List<PickupHistoryItem> selectedList,
                                List<PickupHistoryItem> totalList) {
        // Does nothing for an empty total list; otherwise it applies updateCheckState and redraws
        // once.
        if (CollectionUtil.isEmpty(totalList)) return;
        updateCheckState(filterType, selectedList, totalList);
        mView.notifyAdapter();
    }

    /**
     * 更新选中状态
     */
    public void updateCheckState(FilterType filterType, List<PickupHistoryItem> selectedList,
                                 List<PickupHistoryItem> totalList) {
        if (CollectionUtil.isEmpty(totalList)) return;
        // Pickup and to-be-printed filters tick every row. Both pay filters tick only the rows
        // that isCheckable accepts against the first selected record, or every row if nothing is
        // selected. Other filters leave ticks unchanged.
        if (filterType == FILTER_PICKUP || filterType == FILTER_TO_BE_PRINTED) {
            for (PickupHistoryItem item : totalList) {
                item.setChecked(true);
            }
        } else if (filterType == FILTER_PAY_UNCOLLECTED || filterType == FILTER_PAY_TO_BE_PAID) {
            for (PickupHistoryItem item : totalList) {
                item.setChecked(isCheckable(filterType, item, selectedList));
            }
        }
    }

    /**
     * When the online user needs no pre-deposit check, it goes straight to the confirm dialog.
     * Otherwise the balance is fetched first, and a blocking or warning dialog may come before the
     * confirm dialog.
     */
    public void startPickup(final List<PickupHistoryItem> list) {
        if (!ManagerContainer.get(UserManager.class).getOnLineUser().isNeedQueryPreDepositStatus()) {
            showPickupConfirm(list);
        } else {
            mView.showProgress(R.string.please_waiting);
            ObstructedBillQuery.queryPreDepositBalance(new NetCallback<PreDepositBalance>() {
                @Override
                public void onSuccess(PreDepositBalance body) {
                    mView.dismiss();
                    // 无预付款账户余额、账户余额不足、存在冻结金额 ，不可揽件
                    boolean unPickupable = body == null || body.getBalanceAmount() < 0.01 || !TextUtils.isEmpty(body.getFrozenAmount());
                    if (unPickupable) {
                        BottomDialog dialog = new BottomDialog(mView.obtainActivity());
                        int pickupMinBalanceLimit = ManagerContainer.get(UserManager.class).getOnLineUser().getPickupMinBalanceLimit();
                        // The minimum shown in the tip comes from the reply when there is one, and
                        // from the online user's stored limit when the body is null.
                        String tip = String.format(mView.obtainActivity().getString(R.string.obstruct_pickup_message), body == null ? pickupMinBalanceLimit : body.getPickupMinBalanceLimit());
                        dialog.setContent(tip);
                        dialog.setEnabledCancel(false);
                        dialog.setBottomDialogListener(new SimpleBottomDialogListener() {
                            @Override
                            public void onOkClick() {
                                Intent intent = new Intent(mView.obtainActivity(), PreDepositActivity.class);
                                mView.obtainActivity().startActivity(intent);
                            }
                        });
                        dialog.show();
                        // The list is cleared right after the blocking dialog opens; its only
                        // button leads to the pre-deposit screen.
                        mView.clearList();
                    } else {
                        // A balance at or below the reminder threshold, yet not blocked, shows a
                        // warning whose OK button continues to the same confirm dialog.
                        if (body.getBalanceAmount() <= body.getPickupMinBalanceRemind()) {
                            BottomDialog dialog = new BottomDialog(mView.obtainActivity());
                            dialog.setModel(BottomDialog.MODEL_EXPLICIT_TIP);
                            dialog.setContent(mView.obtainActivity().getString(R.string.obstruct_less_balance_message));
                            dialog.setBottomDialogListener(new SimpleBottomDialogListener() {
                                @Override
                                public void onOkClick() {
                                    showPickupConfirm(list);
                                }
                            });
                            dialog.show();
                        } else {
                            showPickupConfirm(list);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    mView.dismiss();
                    //连接失败
                    mView.toast(message);
                }
            });
        }
    }

    /**
     * Two empty checks are needed: the list itself may be empty, or it may hold no ticked rows.
     * Each ticked row becomes a PickupModel, and these are handed to PickupActivity only after the
     * user confirms.
     */
    final void showPickupConfirm(final List<PickupHistoryItem> providerList) {
        if (CollectionUtil.isEmpty(providerList)) {
            mView.toast("请先选择运单");
            return;
        }
        List<PickupModel> pickupModels = new ArrayList<>();
        for (PickupHistoryItem item : providerList) {
            if (item.isChecked()) {
                PickupModel model = new PickupModel();
                model.setEmpName(item.getSendName());
                model.setRecName(item.getReceiveName());
                model.setBillCode(item.getBillCode());
                model.setChecked(item.isChecked());
                // getCreateDate must parse as a long, or Long.valueOf throws here and the dialog
                // never opens.
                model.setLanjianDate("" + DateUtil.formatHMS(Long.valueOf(item.getCreateDate())));
                model.setCheckFlag(item.getCheckFlag());
                model.setLanjianStatus(item.getStatus());
                pickupModels.add(model);
            }
        }

        if (CollectionUtil.isEmpty(pickupModels)) {
            mView.toast("请先选择运单");
            return;
        }

        // The models list is captured by the lambda, so it is built before the dialog and read
        // only when OK is pressed.
        mView.showAlertDialog(false, com.evrovel.zto.sys.R.string.confirm_pickup,
                com.evrovel.zto.sys.R.string.pickup_warning, 3,
                R.string.cancel, null, com.evrovel.zto.sys.R.string.makeSure, (dialog, which) ->
                        AppContext.get(ActivityActivityManager.class)
                                .startActivityOnTop(PickupActivity.class, pickupModels));
    }

    /**
     * 批量打印
     */
    public void batchPrint(final List<PickupHistoryItem> providerList) {
        // An empty list only shows a toast. If CloudPrintManager reports that printing is not
        // possible, the list is cleared and nothing prints.
        if (CollectionUtil.isEmpty(providerList)) {
            mView.toast("请先选择运单");
            return;
        }

        if (!CloudPrintManager.getInstance(mView.obtainActivity()).checkPrintable()) {
            mView.clearList();
            return;
        }
        // Each ticked row contributes a billCode and checkFlag pair. paramList keeps the row
        // order, and onCountChanged relies on that order to find the record that just printed.
        final List<HashMap<String, String>> paramList = new ArrayList<>();
        for (PickupHistoryItem item : providerList) {
            if (item.isChecked()) {
                HashMap<String, String> param = new HashMap<>();
                param.put("billCode", item.getBillCode());
                param.put("checkFlag", item.getCheckFlag());
                paramList.add(param);
            }
        }

        if (CollectionUtil.isEmpty(paramList)) {
            mView.toast("请先选择运单");
            return;
        }

        final int count = paramList.size();
        mView.showProgress("正在打印，共" + count + "条");
        // Collects the bill codes printed successfully; onFinished saves them through
        // PrintTempleSetting.
        final List<String> rfidList = new ArrayList<>();
        PickupPrintManager.init(mView.obtainActivity(), paramList, new PickupPrintManager.PrintCallback() {
            @Override
            public void onCountChanged(int printCount, int failCount) {
                // pageNo equals printCount only when the success count has just advanced. For
                // paramList A, B, C where A succeeds, B fails and C succeeds: the counts (1,0)
                // give index 0 (A) and pageNo becomes 2; (1,1) is skipped; (2,1) gives index 2
                // (C).
                if (pageNo == printCount) {
                    try {
                        pageNo++;
                        HashMap<String, String> temp = paramList.get(printCount+failCount-1);
                        boolean needSaveRFID = true;
                        for (int i = 0; i < providerList.size(); i++) {
                            if (temp != null && temp.get("billCode") != null &&
                                    providerList.get(i) != null && needSaveRFID &&
                                    temp.get("billCode").equals(providerList.get(i).getBillCode())) {
                                    rfidList.add(providerList.get(i).getBillCode());
                                    // The printed record is taken out of the caller's list and the
                                    // adapter is redrawn. Only the first row with that bill code
                                    // is removed, because of the break.
                                    providerList.remove(i);
                                mView.notifyAdapter();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Log.e("batchPrint", e.getMessage());
                        e.printStackTrace();
                    }
                }
                mView.showProgress("正在打印,共" + count + "条,成功" + printCount + "条," + "失败" + failCount + "条");
            }

            @Override
            public void onMessage(String message) {
                mView.toast(message);
            }

            @Override
            public void onFinished(boolean success) {
                PrintTempleSetting.saveBillCodes(rfidList);
                // Reset so the next batch starts matching from a success count of 1 again.
                pageNo = 1;
                mView.dismiss();
                if (success) {
                    mView.showAlertDialog(false, "打印提醒",
                            TextHelper.format(getString(com.evrovel.zto.sys.R.string.receipt_print_dialog_msg_for_pickup_history)),
                            null, null, getString(com.evrovel.zto.sys.R.string.iKnow), null);
                }
            }
        }).startPrinting();
    }

    /**
     * Opens payment collection for the selection after three rejections: an empty list; under
     * FILTER_PAY_TO_BE_PAID, a first record that is a pre-pay-created or without-code order; and
     * more than MAX_SELECT_COUNT records. Only the first record is inspected for the second check.
     * isWaiting selects the log text and is passed on to the channel screen.
     */
    public void filterAndNotifyPrint(FilterType filterType, boolean isWaiting, List<PickupHistoryItem> providerList) {
        if (CollectionUtil.isEmpty(providerList)) {
            mView.toast("请先选择运单");
        } else if (filterType == FilterType.FILTER_PAY_TO_BE_PAID
                && providerList.get(0) != null && (providerList.get(0).isPrePayCreatedOrder() || providerList.get(0).isWithoutCodeOrder())) {
            mView.toast("已发起过微信通知给客户");
        } else if (providerList.size() > MAX_SELECT_COUNT) {
            mView.toast("最多选择" + MAX_SELECT_COUNT + "个运单");
        } else {
            // The selection is logged as JSON before the screen opens.
            RecordLogger.log(getClass().getName(), isWaiting ? "揽件记录-待支付，发起收款" : "揽件记录-未Two收款，发起收款",
                    "", new Date(), null, "---selecteData----" + JsonUtil.toJson(providerList));
            PickupHistoryHelper.openPickupHistoryWithChannel(mView.obtainContext(), true,
                    isWaiting, providerList, -1);
        }
    }

    /**
     * 线下收款
     */
    public void confirmOfflinePayment(final List<PickupHistoryItem> providerList) {
        // Uses the same emptiness and size limits as filterAndNotifyPrint. Records change only
        // after the user confirms the dialog.
        if (CollectionUtil.isEmpty(providerList)) {
            mView.toast("请先选择运单");
        } else if (providerList.size() > MAX_SELECT_COUNT) {
            mView.toast("最多选择" + MAX_SELECT_COUNT + "个运单");
        } else {
            mView.showAlertDialog("操作“线下收款”将把收款状态变更为“已支付”，包括交易的所有运单，" +
                            "确认是否客户已支付？", "取消", null, "确认",
                    (dialog, which) -> markPaidOffline(providerList));
        }
    }

    /**
     * 查看交易
     *
     * @param providerList 订单
     */
    public void viewTransactions(List<PickupHistoryItem> providerList) {
        // Opens the history screen with false as its second argument and -1 as the last. The
        // selection is logged first.
        if (CollectionUtil.isEmpty(providerList)) {
            mView.toast("请先选择运单");
        } else if (providerList.size() > MAX_SELECT_COUNT) {
            mView.toast("最多选择" + MAX_SELECT_COUNT + "个运单");
        } else {
            RecordLogger.log(getClass().getName(), "揽件记录-待支付，查看交易",
                    "", new Date(), null,
                    "selecteData-----" + JsonUtil.toJson(providerList));
            PickupHistoryHelper.openPickupHistory(mView.obtainContext(), false, providerList, -1);
        }
    }


    @Override
    public void refresh() {
        // Goes back to the first page and clears the adapter before requesting, so showList
        // replaces the list. A null selectedDate sends year, month and day 0.
        resetPageIndex();
        mView.finishRefreshing();
        mView.clearAdapter();

        loadHistory(selectedDate == null ? 0 : selectedDate.getYear(),
                selectedDate == null ? 0 : selectedDate.getMonth(),
                selectedDate == null ? 0 : selectedDate.getDay(),
                new NetCallback<Response<PickupHistoryListResponse>>() {
                    @Override
                    public void onSuccess(Response<PickupHistoryListResponse> body) {
                        // processResponse advances the page and reports load state. Items are
                        // passed to the view only when it returns true, meaning the reply holds
                        // data.
                        boolean success = processResponse(body, body.getData() == null ? null : body.getData().getItems());
                        if (success) {
                            List<PickupHistoryItem> items = applyCheckable(body.getData().getItems(), null);
                            mView.showList(items);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        processFailure(message);
                    }
                });
    }

    /**
     * Sets checkability in place and returns the same list. refresh and loadMore pass a null
     * checkedList, so only the base rule applies: any filter except FILTER_ALL and FILTER_PAY_PAID
     * makes rows checkable.
     */
    public List<PickupHistoryItem> applyCheckable(List<PickupHistoryItem> list, List<PickupHistoryItem> checkedList) {
        if (list != null) {
            for (PickupHistoryItem item : list) {
                if (item != null) {
                    boolean checkable = filter != FILTER_ALL && filter != FILTER_PAY_PAID;
                    // Under FILTER_PAY_TO_BE_PAID with a first checked record that has a collect
                    // channel: if that record is pre-pay or without-code, every row becomes
                    // uncheckable. Otherwise a row must share its channel and pass the item-side
                    // pre-pay condition.
                    if (filter == FILTER_PAY_TO_BE_PAID && !CollectionUtil.isEmpty(checkedList)
                            && checkedList.get(0) != null && !TextUtils.isEmpty(checkedList.get(0).getCollectChannel())) {
                        checkable = (checkedList.get(0).isPrePayOrder() || checkedList.get(0).isWithoutCodeOrder())
                                ? false : checkedList.get(0).getCollectChannel().equals(item.getCollectChannel())
                                && (!item.isPrePayOrder() || !item.isWithoutCodeOrder());
                    }
                    item.setCheckable(checkable);
                }
            }
        }
        return list;
    }


    @Override
    public void loadMore() {
        // Unlike refresh, the page index is not reset and the adapter is not cleared; showMoreList
        // appends the next page that processResponse advanced to.
        loadHistory(selectedDate == null ? 0 : selectedDate.getYear(),
                selectedDate == null ? 0 : selectedDate.getMonth(),
                selectedDate == null ? 0 : selectedDate.getDay(),
                new NetCallback<Response<PickupHistoryListResponse>>() {
                    @Override
                    public void onSuccess(Response<PickupHistoryListResponse> body) {
                        boolean success = processResponse(body, body.getData() == null ? null : body.getData().getItems());
                        if (success) {
                            List<PickupHistoryItem> items = applyCheckable(body.getData().getItems(), null);
                            mView.showMoreList(items);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        processFailure(message);
                    }
                });
    }

    /**
     * Builds a one-day window from 00:00:00 to 23:59:59 for the given date, plus paging and the
     * status values of the current filter.
     */
    private void loadHistory(int year, int month, int day, NetCallback<Response<PickupHistoryListResponse>> callback) {
        PickupHistoryListRequest request = new PickupHistoryListRequest();
        String mstr = month + "";
        String dstr = day + "";
        // Zero-pads to two digits, so month 3 and day 7 become "03" and "07", matching the
        // year-month-day text of the dates.
        if (month < 10) {
            mstr = "0" + mstr;
        }

        if (day < 10) {
            dstr = "0" + dstr;
        }
        // Page number and size come from the refresh base class, whose index processResponse
        // advances after each accepted page.
        request.setPageNo(getPageIndex());
        request.setPageSize(getPageSize());
        request.setOrderInfo("");
        request.setStartDate(year + "-" + mstr + "-" + dstr + " " + "00:00:00");//开始日期
        request.setEndDate(year + "-" + mstr + "-" + dstr + " " + "23:59:59");//结束日期
        request.setStatus(filter.getStatusValue());
        request.setPayStatus(filter.getPayStatusValue());
        HandApiClient.getInstance().queryCollectExpressRecord(request, callback);
    }

    /**
     * 查询支付状态
     */
    public void queryPayment(final PickupHistoryItem item) {
        // The progress state is the empty view and is dismissed in both callbacks. On success,
        // four payment fields of the given item are overwritten in place and the row is redrawn.
        mView.showEmptyView();
        PaymentApi.getInstance().queryPayment(
                new QueryPaymentRequest(item.getBillCode(), item.getOrderType(),
                        item.getPayStatus(), item.getOrderPaymentType()),
                new NetCallback<Response<PaymentItem>>() {
                    @Override
                    public void onSuccess(Response<PaymentItem> body) {
                        mView.dismiss();
                        // A reply with no data changes nothing and only shows a toast.
                        if (body.getData() == null) {
                            mView.toast("无效的微信图片");
                        } else {
                            item.setPayStatus(body.getData().getPayStatus());
                            item.setPayTime(body.getData().getPayTime());
                            item.setPayAmount(body.getData().getPayAmount());
                            item.setPayDeadline(body.getData().getPayDeadline());
                            mView.notifyAdapter();
                            mView.toast("操作成功");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mView.dismiss();
                        mView.toast(getString(R.string.network_fail) + " " + message);
                    }
                });
    }

    /**
     * 在线退款
     */
    public void refundOnline(final PickupHistoryItem item) {
        // Sends bill code and order code. Success or failure is reported only by toast; the item
        // is not changed.
        mView.showEmptyView();
        PaymentApi.getInstance().refundOnline(
                new OnlineRefundRequest(item.getBillCode(), item.getOrderCode()),
                new NetCallback<Response<RefundResponse>>() {
                    @Override
                    public void onSuccess(Response<RefundResponse> body) {
                        mView.dismiss();
                        if (body.getData() == null) {
                            mView.toast("无效的微信图片");
                        } else {
                            mView.toast("操作成功");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mView.dismiss();
                        mView.toast(getString(R.string.network_fail) + " " + message);
                    }
                });
    }

    /**
     * 退款审核
     */
    public void refundAudit(String partnerId, final PickupHistoryItem item) {
        // Like refundOnline, but the request also carries partnerId. The item is not changed.
        mView.showEmptyView();
        PaymentApi.getInstance().refundAudit(
                new RefundAuditRequest(item.getBillCode(),
                        item.getOrderCode(), partnerId),
                new NetCallback<Response<RefundAuditResponse>>() {
                    @Override
                    public void onSuccess(Response<RefundAuditResponse> body) {
                        mView.dismiss();
                        if (body.getData() == null) {
                            mView.toast("无效的微信图片");
                        } else {
                            mView.toast("操作成功");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mView.dismiss();
                        mView.toast(getString(R.string.network_fail) + " " + message);
                    }
                });
    }

    /**
     * Returns a new list of the ticked, non-null rows in their original order; a null input gives
     * an empty list.
     */
    public List<PickupHistoryItem> getCheckedItems(List<PickupHistoryItem> providerList) {
        List<PickupHistoryItem> list = new ArrayList<>();
        if (providerList != null) {
            for (PickupHistoryItem item : providerList) {
                if (item != null && item.isChecked()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public boolean isCheckable(FilterType filterType, PickupHistoryItem item,
                               List<PickupHistoryItem> checkedList) {
        // With no record selected yet, every row is allowed. Otherwise the first selected record
        // is the anchor every row is compared against.
        return CollectionUtil.isEmpty(checkedList) ? true
                : isCheckableWith(filterType, item, checkedList.get(0));
    }

    /**
     * Returns false if either record is null, or for any filter other than the two pay filters.
     * For FILTER_PAY_UNCOLLECTED, rows are grouped by partner id first; if either id is missing,
     * the sender mobile must match and be non-empty.
     */
    public boolean isCheckableWith(FilterType filterType, PickupHistoryItem item, PickupHistoryItem checkedItem) {
        boolean checkable = false;
        if (checkedItem != null && item != null) {
            if (filterType == FILTER_PAY_UNCOLLECTED) {
                if (item.getPartnerId() == null || checkedItem.getPartnerId() == null) {
                    checkable = TextUtils.isEmpty(item.getSendMobile())
                            ? false : item.getSendMobile().equals(checkedItem.getSendMobile());
                } else if ((item.getPartnerId() == null || item.getPartnerId().equals(checkedItem.getPartnerId())) && item.getPartnerId() != null && item.getPartnerId().equals(checkedItem.getPartnerId())) {

                    // This branch is reached only when both partner ids are present and equal;
                    // records whose ids differ stay uncheckable. For this partner id, the sender
                    // ids must match and both records must pass isNormalPaymenttype.
                    if ("wechatMiniZtoHelper".equals(item.getPartnerId())) {
                        checkable = (item.getSendId() == null || !item.getSendId().equals(checkedItem.getSendId())) || !item.isNormalPaymenttype() || !checkedItem.isNormalPaymenttype() ? false : true;
                    } else if ("3a39106b790d4c61be6324088ee1def7".equals(item.getPartnerId())) {
                        checkable = (item.getSendId() == null || !item.getSendId().equals(checkedItem.getSendId())) ? false : true;
                    } else {
                        checkable = TextUtils.isEmpty(item.getSendMobile())
                                ? false : item.getSendMobile().equals(checkedItem.getSendMobile());
                    }
                }
            } else if (filterType == FILTER_PAY_TO_BE_PAID) {
                // For FILTER_PAY_TO_BE_PAID the collect channel must be non-empty and equal to the
                // anchor's. The channel value then picks the rule; channel "3" also excludes
                // pre-pay and without-code rows.
                boolean isPrePayment = item.isPrePayOrder() || item.isWithoutCodeOrder();
                if (!TextUtils.isEmpty(item.getCollectChannel()) &&
                        item.getCollectChannel().equals(checkedItem.getCollectChannel())) {
                    if ("3".equals(item.getCollectChannel())) {
                        checkable = (item.getSendId() == null || !item.getSendId().equals(checkedItem.getSendId())) || isPrePayment ? false : true;
                    } else if ("1".equals(item.getCollectChannel())) {
                        // Channels "1" and "7" require equal sender ids; unlisted channels require
                        // an equal, non-empty sender mobile.
                        checkable = (item.getSendId() == null || !item.getSendId().equals(checkedItem.getSendId()))?false:true;
                    } else if ("7".equals(item.getCollectChannel())) {
                        checkable = (item.getSendId() == null || !item.getSendId().equals(checkedItem.getSendId())) ? false : true;
                    } else {
                        checkable = TextUtils.isEmpty(item.getSendMobile()) ? false : item.getSendMobile().equals(checkedItem.getSendMobile());
                    }

                } else {
                    checkable = false;
                }
            }
        }
        return checkable;
    }

    /**
     * Returns 0 when there is no anchor, the list is empty, or the filter is FILTER_ALL or
     * FILTER_PAY_PAID. Pickup and to-be-printed filters count every row; pay filters count rows
     * that isCheckableWith accepts and that are not invalid.
     */
    public int countSelectable(PickupHistoryItem checkedItem, List<PickupHistoryItem> list) {
        int count = 0;
        if (checkedItem != null && !CollectionUtil.isEmpty(list)) {
            if (filter == FILTER_PICKUP || filter == FILTER_TO_BE_PRINTED) {
                count = list.size();
            } else if (filter == FILTER_PAY_UNCOLLECTED || filter == FILTER_PAY_TO_BE_PAID) {
                List<PickupHistoryItem> targetList = new ArrayList<>();
                for (PickupHistoryItem item : list) {
                    // Because && binds tighter than ||, a row is invalid if it is a pre-pay order
                    // under FILTER_PAY_TO_BE_PAID, or a without-code order under either pay
                    // filter.
                    boolean invalid = filter == FILTER_PAY_TO_BE_PAID && item.isPrePayOrder()
                            || item.isWithoutCodeOrder();
                    if (isCheckableWith(filter, item, checkedItem)) {
                        if (!invalid) {
                            targetList.add(item);
                        }
                    }
                }
                count = targetList.size();
            }
        }
        return count;
    }

    public void updateCheckableByOrder(List<PickupHistoryItem> list,
                                       List<PickupHistoryItem> checkedList) {
        if (filter == FILTER_PAY_TO_BE_PAID || filter == FILTER_PAY_UNCOLLECTED) {
            // Acts only under the pay filters. With two or more selected records it returns at
            // once and leaves the current flags as they are.
            if (list == null || checkedList == null || checkedList.size() > 1) return;
            if (checkedList.size() == 0) {
                for (PickupHistoryItem item : list) {
                    if (item != null) {
                        item.setCheckable(true);
                    }
                }
            }
            if (checkedList.size() == 1 && checkedList.get(0) != null) {
                for (PickupHistoryItem item : list) {
                    if (item != null) {
                        // When the single selected record has order payment type "3", every other
                        // row becomes uncheckable. The anchor is matched by reference and its own
                        // flag is not touched.
                        if ("3".equals(checkedList.get(0).getOrderPaymentType())) {
                            if (item != checkedList.get(0)) {
                                item.setCheckable(false);
                            }
                        } else {
                            // Otherwise a row stays checkable only if it is neither pre-pay nor
                            // without-code and shares the anchor's collect channel.
                            item.setCheckable(
                                    !item.isPrePayOrder() && !item.isWithoutCodeOrder() &&
                                            item.getCollectChannel().equals(checkedList.get(0).getCollectChannel()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs regardless of filter. An empty selection re-enables every row. A single pre-pay or
     * without-code selection leaves only rows with the same bill code checkable. Any other
     * selection leaves the flags unchanged.
     */
    public void updateCheckableForPrePay(List<PickupHistoryItem> list, List<PickupHistoryItem> selectedList) {
        if (selectedList.size() == 0) {
            for (PickupHistoryItem item : list) {
                if (item != null) {
                    item.setCheckable(true);
                }
            }
        }
        if (selectedList.size() == 1 && selectedList.get(0) != null &&
                (selectedList.get(0).isPrePayOrder() || selectedList.get(0).isWithoutCodeOrder())) {
            for (PickupHistoryItem item : list) {
                if (item != null) {
                    item.setCheckable(item.getBillCode().equals(selectedList.get(0).getBillCode()));
                }
            }
        }
    }

    /**
     * The courier confirmed the customer paid outside the app: the records are shown as paid
     * (pay status "4") and the choice is cleared.
     */
    void markPaidOffline(List<PickupHistoryItem> providerList) {
        // Updates only the in-memory records and the adapter; no request is sent here. Every
        // record in the list is marked paid and unticked, including unticked ones if the caller
        // passes them.
        for (PickupHistoryItem item : providerList) {
            item.setPayStatus("4");
            item.setChecked(false);
        }
        mView.notifyAdapter();
        mView.toast("操作成功");
    }

    /**
     * Checks a page of records: a refused answer is shown and ends the page; otherwise the page
     * counts (the next load asks for the next one) and a short page means the list is complete.
     */
    private boolean processResponse(Response<PickupHistoryListResponse> body, List<PickupHistoryItem> items) {
        // A detached view stops processing, and the callers then skip showList.
        if (mView == null) {
            return false;
        }
        mView.finishRefreshing();
        if (body == null || !body.isStatus()) {
            mView.toast(body == null ? getString(R.string.network_fail) : body.getMessage());
            mView.loadComplete(false);
            return false;
        }
        int size = items == null ? 0 : items.size();
        // The page index advances before the check below, so a first page that comes back empty is
        // detected as FIRST_PAGE + 1.
        nextPage();
        // For example, with a page size of 20, a page of 7 records reports the list as complete,
        // while a full 20 allows another loadMore.
        mView.loadComplete(size < getPageSize());
        if (size == 0 && getPageIndex() == FIRST_PAGE + 1) {
            mView.showEmptyView();
        }
        // A successful status with null data still advances the page but returns false, so callers
        // skip applyCheckable and the view update.
        return body.getData() != null;
    }

    /**
     * Stops the refresh indicator and marks loading as incomplete, then shows the failure text.
     * The page index is not advanced, so the next loadMore asks for the same page.
     */
    private void processFailure(String message) {
        if (mView == null) {
            return;
        }
        mView.finishRefreshing();
        mView.loadComplete(false);
        mView.toast(message);
    }
}
