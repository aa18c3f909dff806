/*
 * Prints express labels for pickup orders, either as a batch run by one shared instance or one
 * order at a time through static methods. A batch starts with init, which stores the order maps,
 * activity and listener in static fields. startPrinting then walks the list: each order's detail
 * is fetched and checked, its big pen is looked up, and a PrintBean is built and printed. Every
 * success or failure path moves on to the next index. The static printLudan, printOrder and
 * printPickupDetail methods build a PrintBean from their own source, may first ask the user to
 * pick a template, and finish through CloudPrintManager after a same-city bag check.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.printos.PrintData;
import com.brivitro.printos.Printos;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.PrintApi;
import com.brivitro.ztohand.api.entity.request.GetBigPenRequest;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.request.PickupDetailRequest;
import com.brivitro.ztohand.api.entity.response.InternationalBigPenResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.printer.BluetoothSetActivity;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One instance, reached through init, runs one batch at a time. The state it reads (orders,
 * activity, callback) lives in static fields, so a later init call replaces the list and listeners
 * for whoever uses the instance next.
 */
public class PickupPrintManager {
    /**
     * Created eagerly. The private constructor makes this the only instance, and init always
     * returns it.
     */
    private static PickupPrintManager instance = new PickupPrintManager();
    /**
     * Batch listener set by init. startPrinting does nothing while it is null.
     */
    static PrintCallback callback;
    /**
     * Activity stored by init and used for toasts and template dialogs, including by the static
     * printCloudBean.
     */
    static Activity activity;

    /**
     * Starts as an empty list. init replaces it with the caller's own list, not a copy, and
     * printOrderAt reads it by index at each step.
     */
    private static List<HashMap<String, String>> orders = new ArrayList<HashMap<String,String>>();
    /**
     * Per-batch tallies reported through onCountChanged; startPrinting sets both to zero.
     */
    int successCount = 0, failCount = 0;
    /**
     * True from the first printOrderAt call until the index passes the end, so a second
     * startPrinting is ignored while a batch runs.
     */
    private boolean running = false;

    private PickupPrintManager() {

    }

    /**
     * Only stores the three arguments; nothing happens until startPrinting.
     */
    public static PickupPrintManager init(Activity activity, List<HashMap<String, String>> orders, PrintCallback callback) {
        PickupPrintManager.callback = callback;
        PickupPrintManager.orders = orders;
        PickupPrintManager.activity = activity;
        return instance;
    }

    /**
     * Returns a new list holding the same map objects. Adding or removing entries on it leaves the
     * batch list alone, but edits to a map are shared.
     */
    public List<HashMap<String, String>> getOrders() {
        List<HashMap<String, String>> r = new ArrayList<HashMap<String, String>>();
        r.addAll(orders);
        return r;
    }

    public void startPrinting() {
        synchronized (this) {
            successCount = 0;
            failCount = 0;
            // If init was never called, or was given a null list or callback, the call returns and
            // nothing is reported.
            if (orders == null || callback == null) return;
            // An empty batch returns without calling onFinished.
            if (orders.size() == 0) return;
            if (running) return;
            running = true;
            // Only the first order starts here. Each later order is started from the callbacks of
            // the one before it, so the loop advances through asynchronous callbacks rather than a
            // for-loop.
            printOrderAt(0);
        }
    }

    /**
     * Handles order i: fetches its pickup detail by the map's billCode, then passes it down
     * fetchPriceReverse, printPickup and sendPrint. Every branch ends by calling printOrderAt(i +
     * 1). For a 3-order list the calls go 0, 1, 2, then 3, which is past the end and finishes the
     * batch.
     */
    private void printOrderAt(int i) {
        // Past the last index, the batch is over. anySuccess is reported and then cleared, so the
        // next batch starts from false.
        if (i >= orders.size()) {
            running = false;
            callback.onFinished(this.anySuccess);
            anySuccess = false;
        } else {
            final HashMap<String, String> map = orders.get(i);
            PickupDetailRequest request = new PickupDetailRequest();
            request.setBillCode(map.get("billCode"));
            // Copied to a final variable so the anonymous callback can name the next index.
            final int index = i;
            PickupOrderApi.queryPickupOrderDetail(request, new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((PickupDetailResponse) response);
                }

                public void handleResponse(PickupDetailResponse response) {
                    // A detail counts as found only when status is true and statusCode is "0".
                    // Anything else is a failure carrying the server message.
                    if (response.isStatus() && response.getStatusCode().equals("0")) {
                        PickupDetailResponse.ResultBean result = response.getResult();
                        // Value-added services are checked before printing: an entry of type 10
                        // must carry a detail that RuleUtil.isReturnCode accepts.
                        if (result != null && result.getValueAddedDTOList() != null && !result.getValueAddedDTOList().isEmpty()){
                            for (ValueAddedInfo valueAddedInfo : result.getValueAddedDTOList()) {
                                // 10：签单返还
                                if (valueAddedInfo.getType() == 10) {
                                    // Type 10 with an empty detail: a toast names the bill and the
                                    // order is skipped. Neither counter changes on this path.
                                    if (TextUtils.isEmpty(valueAddedInfo.getDetail())) {
                                        Toast.makeText(activity,result.getBillCode() +  "是签单返还单，但是没有回单号", Toast.LENGTH_SHORT).show();
                                        printOrderAt(index + 1);
                                        return;
                                    }
                                    // A detail that fails the return-code rule counts as a
                                    // failure, and the batch moves on without a message.
                                    if (!RuleUtil.isReturnCode(valueAddedInfo.getDetail())) {
                                        failCount++;
                                        callback.onCountChanged(successCount, failCount);
                                        printOrderAt(index + 1);
                                        return;
                                    }
                                }
                            }
                        }
                        // A checkFlag of "1" in the order map becomes the real-name mark on the
                        // label.
                        fetchPriceReverse(response.getResult(), "1".equals(map.get("checkFlag")), index);
                    } else {
                        failCount++;
                        callback.onCountChanged(successCount, failCount);
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null on.
                        callback.onMessage(response.getMessage() + "");
                        printOrderAt(index+1);
                    }
                }

                @Override
                public void onFail(int responseCode, String msg) {
                    // Network failure: it is counted, the message is forwarded, and the batch
                    // continues with the next order.
                    failCount++;
                    callback.onCountChanged(successCount, failCount);
                    callback.onMessage(msg);
                    printOrderAt(index + 1);
                }
            });
        }
    }

    /**
     * Builds the big-pen request from the detail and can swap the two ends. With orderFetch false
     * the request keeps the detail's direction. With true, sender and receiver trade places, so
     * sendProv A and receivePro B become send_province B and receive_province A. The address
     * fields use getSendDistrict and getReceiveDistrict, not the full addresses.
     */
    private GetBigPenRequest buildBigPenRequest(PickupDetailResponse.ResultBean bean, boolean orderFetch) {
        GetBigPenRequest request = new GetBigPenRequest();
        request.setBillCode(bean.getBillCode());
        request.setSend_province(orderFetch ? bean.getReceivePro() : bean.getSendProv());
        request.setSend_city(orderFetch ? bean.getReceiveCity() : bean.getSendCity());
        request.setSend_district(orderFetch ? bean.getReceiveDist() : bean.getSendDist());
        request.setSend_address(orderFetch ? bean.getReceiveDistrict() : bean.getSendDistrict());
        request.setReceive_province(orderFetch ? bean.getSendProv() : bean.getReceivePro());
        request.setReceive_city(orderFetch ? bean.getSendCity() : bean.getReceiveCity());
        request.setReceive_district(orderFetch ? bean.getSendDist() : bean.getReceiveDist());
        request.setReceive_address(orderFetch ? bean.getSendDistrict() : bean.getReceiveDistrict());
        return request;
    }

    /**
     * Looks up the big pen on the swapped route, then prints with the returned text. If the lookup
     * fails it prints with an empty string, so a failed lookup never stops the order.
     */
    private void fetchPrice(PickupDetailResponse.ResultBean bean, boolean checkFlag, int index) {
        BigPenApi.getInstance().queryBigPen(buildBigPenRequest(bean, true),
                bean.getWeight() + "", new BigPenApi.InternationalCallback() {
                    @Override
                    public void onFail(String response) {
                        printPickup(bean, checkFlag, index, "");
                    }

                    @Override
                    public void onSuccess(String response) {
                        printPickup(bean, checkFlag, index, response);
                    }

                    @Override
                    public void onResponse(InternationalBigPenResponse bigPenResponse) {

                    }
                });
    }

    /**
     * Set by any successful print in the batch. printOrderAt reports it through onFinished and
     * then resets it.
     */
    boolean anySuccess = false;

    /**
     * Used by the batch, this looks up the big pen on the unswapped route (orderFetch false). On
     * success, the returned string becomes the label's international receive address in
     * printPickup; on failure the label prints with an empty one. onResponse is empty, so only the
     * string outcomes matter here.
     */
    void fetchPriceReverse(PickupDetailResponse.ResultBean bean, boolean checkFlag, int index) {
        BigPenApi.getInstance().queryBigPen(buildBigPenRequest(bean, false),
                bean.getWeight() + "", new BigPenApi.InternationalCallback() {
                    @Override
                    public void onFail(String responseBean) {
                        printPickup(bean, checkFlag, index, "");
                    }

                    @Override
                    public void onSuccess(String responseBean) {
                        printPickup(bean, checkFlag, index, responseBean);
                    }

                    @Override
                    public void onResponse(InternationalBigPenResponse bigPenResponse) {

                    }
                });
    }

    /**
     * Builds the label for one batch order and sends it to the printer. If bean.ifPrint() is
     * false, the sender or receiver data is incomplete: the order counts as failed, a message is
     * sent, and the batch moves on.
     */
    private void printPickup(final PickupDetailResponse.ResultBean bean, final boolean checkRealName, final int index, final String str) {
        if (bean.ifPrint()) {
            // When a template choice is needed, both dialog actions call this method again with
            // the same arguments, and it checks needSelectTemple afresh. Bill codes that pass
            // isStarUnionCode skip the dialog.
            if (PrintTempleSetting.needSelectTemple() && !RuleUtil.isStarUnionCode(bean.getBillCode())) {
                PrintTempleSetting.showSelectDialog(activity, new Runnable() {
                    @Override
                    public void run() {
                        printPickup(bean, checkRealName, index, str);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        printPickup(bean, checkRealName, index, str);
                    }
                });
                return;
            }
            PrintBean printBean = new PrintBean();
            // printType 1 marks a privacy label.
            printBean.setPrivacyOrder(bean.getPrintType() == 1);
            // Only this fixed partner id sets the PetroChina flag. isEmpty guards against a null
            // id first.
            if (!TextUtils.isEmpty(bean.getPartnerId()) && bean.getPartnerId().equals("GP1562042742")) {
                printBean.setPetroChina(true);
            }
            printBean.setPrintOnePageType(PrintTempleSetting.getPrintOnePageType(bean.getBillCode()));
            printBean.setOrderCode(bean.getOrderCode());
            printBean.setPartnerId(bean.getPartnerId());
            printBean.setBarcode(bean.getBillCode());
            printBean.setGoodsName(bean.getGoodName());
            // isMonthly "1" and "3" map to the two pay-type texts; any other value leaves the pay
            // type unset.
            if ("1".equals(bean.getIsMonthly())) {//现付
                printBean.setPayType("现付");
            } else if ("3".equals(bean.getIsMonthly())) {//月结
                printBean.setPayType("月结");
            }
            printBean.setRealName(checkRealName);
            // The big-pen text passed from fetchPriceReverse, empty when that lookup failed.
            printBean.setInternationalreceiveAddress(str);
            printBean.setSend_city(bean.getSendCity());
            printBean.setSend_province(bean.getSendProv());
            printBean.setReceive_city(bean.getReceiveCity());
            printBean.setReceive_province(bean.getReceivePro());
            printBean.setReceiveAddress(bean.getReveiveAddr());
            printBean.setReceiveName(bean.getReceiveName());
            // Both phones use the safe-number-or-mobile getters rather than the raw numbers.
            printBean.setReceivePhone(bean.getReceiverSafeNumberOrMobile());
            printBean.setFee(bean.getShipment() + "");
            printBean.setRecordingTime(DateUtil.formatYMD(new Date(bean.getCreateDate())));
            printBean.setSendName(bean.getSendName());
            printBean.setSendAddress(bean.getSendAddr());
            printBean.setSendPhone(bean.getSenderSafeNumberOrMobile());
            printBean.setWeight(bean.getWeight() + "");
            printBean.setMarks("1".equals(bean.getIsVerfy()));
            // The three optional marks are copied only when non-empty; otherwise PrintBean keeps
            // its own values.
            if (!TextUtils.isEmpty(bean.getMark())) {
                printBean.setBigPen(bean.getMark());
            }
            if (!TextUtils.isEmpty(bean.getFourMark())) {
                printBean.setFourMark(bean.getFourMark());
            }
            if (!TextUtils.isEmpty(bean.getBagAddr())) {
                printBean.setSendStation(bean.getBagAddr());
            }
            printBean.setVasList(bean.getValueAddedDTOList(), bean.getReceiptBigPen());
            printBean.setEmpCode(ShareManager.getInstance().getEmpCode());
            printBean.setStarLinkFile(bean.iStarUnionFile());

            // Wraps the label together with both ends' province, city, district and address, which
            // is what the same-city bag check is given.
            CloudPrintBean itemPrintBean = new CloudPrintBean();
            itemPrintBean.setPrintBean(printBean);
            itemPrintBean.setSend_province(bean.getSendProv());
            itemPrintBean.setSend_city(bean.getSendCity());
            itemPrintBean.setSend_district(bean.getSendDist());
            itemPrintBean.setSend_address(bean.getSendDistrict());

            itemPrintBean.setReceive_province(bean.getReceivePro());
            itemPrintBean.setReceive_city(bean.getReceiveCity());
            itemPrintBean.setReceive_district(bean.getReceiveDist());
            itemPrintBean.setReceive_address(bean.getReceiveDistrict());

            List<CloudPrintBean> beanList = new ArrayList<>();
            beanList.add(itemPrintBean);

            // The print goes out only after the bag check finishes. sendPrint then uses the
            // default template flag and no extra text.
            BigPenApi.getInstance().checkSameCityBag(0, beanList, new BigPenApi.CheckBagCallback() {
                @Override
                public void onCheckFinish() {
                    sendPrint(false, "", printBean, index);
                }
            });
        } else {
            // An incomplete detail is counted and reported, and the batch continues.
            failCount++;
            callback.onCountChanged(successCount, failCount);
            callback.onMessage("收寄件人信息不全，无法打印");
            printOrderAt(index + 1);
        }
    }

    /**
     * Asks whether to connect a printer. Confirming opens BluetoothSetActivity; cancelling or
     * dismissing does nothing. It is static, so any screen can show it with its own context.
     */
    public static void showNotConnectedDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("您还未连接打印机是否先连接打印机？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, BluetoothSetActivity.class));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(true).create().show();
    }

    /**
     * Prints one batch label through PrintApi and moves the batch forward. A printer that is not
     * open counts as a failure with no message. A finished print counts as a success and sets
     * anySuccess. Both paths call printOrderAt(index + 1), so the batch keeps going even when the
     * printer is off.
     */
    private void sendPrint(boolean isNewTemple, String str, PrintBean printBean, final int index) {
        PrintApi.print(18, isNewTemple, str, printBean, new PrintApi.PrintCallback() {
            @Override
            public void onPrinterNotOpen() {
                failCount++;
                callback.onCountChanged(successCount, failCount);
                printOrderAt(index + 1);
            }

            @Override
            public void onPrintFinished() {
                successCount++;
                anySuccess = true;
                callback.onCountChanged(successCount, failCount);
                printOrderAt(index + 1);
            }
        });
    }

    //打印收派件详情
    public static void printLudan(final IBaseView view, final LudanRequest ludanRequest, final int num, final CloudPrintManager.PrintCallback printCallback) {
        // Prints a label from a LudanRequest outside the batch and reports through printCallback.
        // A null request returns without any callback.
        if (ludanRequest == null) {
            return;
        }
        // Transport type 1 and star-union bill codes skip the template dialog. Otherwise, both
        // dialog actions re-enter this method with the same arguments.
        if (PrintTempleSetting.needSelectTemple()
                && ludanRequest.getTransportType() != 1
                && !RuleUtil.isStarUnionCode(ludanRequest.getBillCode())) {
            PrintTempleSetting.showSelectDialog(view.obtainActivity(), new Runnable() {
                @Override
                public void run() {
                    printLudan(view, ludanRequest, num, printCallback);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    printLudan(view, ludanRequest, num, printCallback);
                }
            });
        } else {
            // The progress indicator is shown on each pass, including the re-entry after the
            // receipt lookup.
            view.showProgress("打印中...");
            // A return-receipt order (value-added type 10) needs its receipt big pen before
            // printing. The lookup runs on the order's route, swapped by OrderConverter, stores
            // the result on the request and re-enters. A failure stores "", so the second pass
            // sees a non-null value and prints instead of querying again.
            if (ValueAddedUtil.containsType(ludanRequest.getJsonData().getValueAddedInfos(), 10)
                    && ludanRequest.getReceiptBigpen() == null) {
                //签单返还单  签单标签
                GetBigPenRequest bigPenRequest = OrderConverter.swapBigPenRoute(OrderConverter.toBigPenRequest(ludanRequest));
                BigPenApi.getInstance().queryBigPen(bigPenRequest, String.valueOf(ludanRequest.getJsonData().getWeight())
                        , new BigPenApi.InternationalCallback() {
                            @Override
                            public void onFail(String responseBean) {
                                ludanRequest.setReceiptBigpen("");
                                printLudan(view, ludanRequest, num, printCallback);
                            }

                            @Override
                            public void onSuccess(String responseBean) {
                                ludanRequest.setReceiptBigpen(responseBean);
                                printLudan(view, ludanRequest, num, printCallback);
                            }

                            @Override
                            public void onResponse(InternationalBigPenResponse response) {

                            }
                        });
            } else {
                PrintBean printBean = new PrintBean();
                printBean.setSend_city(ludanRequest.getJsonData().getSend_city());
                printBean.setSend_province(ludanRequest.getJsonData().getSend_province());
                printBean.setReceive_city(ludanRequest.getJsonData().getReceive_city());
                printBean.setReceive_province(ludanRequest.getJsonData().getReceive_province());
                printBean.setPrivacyOrder(ludanRequest.isPrivacyOrder());
                printBean.setPrintOnePageType(PrintTempleSetting.getPrintOnePageType(ludanRequest.getBillCode()));
                // getInfo supplies the international receive address.
                printBean.setInternationalreceiveAddress(ludanRequest.getInfo());
                printBean.setOrderCode(ludanRequest.getOrderCode());
                printBean.setPartnerId(ludanRequest.getPartnerId());
                printBean.setBarcode(ludanRequest.getBillCode());
                printBean.setGoodsName(ludanRequest.getJsonData().getGoodsName());
                printBean.setPayType(ludanRequest.getJsonData().getPayType());

                // The full address is the district text and street text joined directly, with no
                // separator; the sender address below is built the same way.
                printBean.setReceiveAddress(ludanRequest.getJsonData().getReceiverDistrict()
                        + ludanRequest.getJsonData().getReceiverAddres());
                printBean.setReceiveName(ludanRequest.getJsonData().getReceiver());
                printBean.setReceivePhone(ludanRequest.getJsonData().getReceiverPhone());
                // A non-empty safe number replaces the plain phone on the label; the sender phone
                // follows the same rule below.
                if (!TextUtils.isEmpty(ludanRequest.getJsonData().getReceiverSafeNumber())) {
                    printBean.setReceivePhone(ludanRequest.getJsonData().getReceiverSafeNumber());
                }
                // The real-name mark depends only on whether the order carries a user id.
                printBean.setRealName(!TextUtils.isEmpty(ludanRequest.getJsonData().getUserId()));
                printBean.setFee(ludanRequest.getJsonData().getCarriage() + ludanRequest.getJsonData().getDiscountPrice() + "");
                printBean.setRecordingTime(ludanRequest.getJsonData().getScanDate());
                printBean.setSendName(ludanRequest.getJsonData().getSender());
                printBean.setSendAddress(ludanRequest.getJsonData().getSenderDistrict()
                        + ludanRequest.getJsonData().getSenderAddres());
                printBean.setSendPhone(ludanRequest.getJsonData().getSenderPhone());
                if (!TextUtils.isEmpty(ludanRequest.getJsonData().getSenderSafeNumber())) {
                    printBean.setSendPhone(ludanRequest.getJsonData().getSenderSafeNumber());
                }
                printBean.setWeight(ludanRequest.getJsonData().getWeight() + "");
                if (!TextUtils.isEmpty(ludanRequest.getMark())) {
                    printBean.setBigPen(ludanRequest.getMark());
                }
                if (!TextUtils.isEmpty(ludanRequest.getFourMark())) {
                    printBean.setFourMark(ludanRequest.getFourMark());
                }

                // The bagSize text, when present, prints as the send station.
                if (ludanRequest.getJsonData() != null && !TextUtils.isEmpty(ludanRequest.getJsonData().getBagSize())) {
                    printBean.setSendStation(ludanRequest.getJsonData().getBagSize());
                }
                printBean.setVasList(ludanRequest.getJsonData().getValueAddedInfos(), ludanRequest.getReceiptBigpen());

                // The verification mark is on only when isVerfy is "1".
                if ("1".equals(ludanRequest.getIsVerfy())) {
                    printBean.setMarks(true);
                } else {
                    printBean.setMarks(false);
                }
                printBean.setEmpCode(ShareManager.getInstance().getEmpCode());

                if (ludanRequest.getJsonData() != null && !TextUtils.isEmpty(ludanRequest.getJsonData().getBagSize())) {
                    printBean.setSendStation(ludanRequest.getJsonData().getBagSize());
                }

                printBean.setStarLinkFile(ludanRequest.iStarUnionFile());

                CloudPrintBean itemPrintBean = new CloudPrintBean();
                itemPrintBean.setPrintBean(printBean);
                itemPrintBean.setSend_province(ludanRequest.getJsonData().getSend_province());
                itemPrintBean.setSend_city(ludanRequest.getJsonData().getSend_city());
                itemPrintBean.setSend_district(ludanRequest.getJsonData().getSend_district());
                itemPrintBean.setSend_address(ludanRequest.getJsonData().getSenderAddres());
                itemPrintBean.setReceive_province(ludanRequest.getJsonData().getReceive_province());
                itemPrintBean.setReceive_city(ludanRequest.getJsonData().getReceive_city());
                itemPrintBean.setReceive_district(ludanRequest.getJsonData().getReceive_district());
                itemPrintBean.setReceive_address(ludanRequest.getJsonData().getReceiverAddres());
                // Transport type 1 sets the start flag; the same type skipped the template dialog
                // above.
                itemPrintBean.setStart(ludanRequest.getTransportType() == 1);

                List<CloudPrintBean> beanList = new ArrayList<>();
                beanList.add(itemPrintBean);

                // After the same-city bag check, the one-label list goes to CloudPrintManager with
                // the caller's callback.
                BigPenApi.getInstance().checkSameCityBag(0, beanList, new BigPenApi.CheckBagCallback() {
                    @Override
                    public void onCheckFinish() {
                        CloudPrintManager.getInstance().print(beanList, printCallback);
                    }
                });
            }
        }
    }

    //打印订单信息
    public static void printOrder(final IBaseView view, @NonNull final OrderInfoBean orderInfo, final boolean checkRealName, final CloudPrintManager.PrintCallback printCallback) {
        // Prints an order from the task list and returns silently on null. Template selection
        // works as in printLudan, re-entering with the same arguments.
        if (orderInfo == null) {
            return;
        }
        if (PrintTempleSetting.needSelectTemple() && !RuleUtil.isStarUnionCode(orderInfo.getBillCode())) {
            PrintTempleSetting.showSelectDialog(view.obtainActivity(), new Runnable() {
                @Override
                public void run() {
                    printOrder(view, orderInfo, checkRealName, printCallback);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    printOrder(view, orderInfo, checkRealName, printCallback);
                }
            });
        } else {
            view.showProgress("打印中...");
            // Label fields come from CloudPrintHelper; the big-pen lookup below may still change
            // them before printing.
            final PrintBean printBean = CloudPrintHelper.buildPrintBean(orderInfo, checkRealName);


            // Declared final so the lookup callback can attach the label and print it. The label
            // is attached only inside that callback.
            final CloudPrintBean itemPrintBean = new CloudPrintBean();
            itemPrintBean.setSend_province(orderInfo.getSendProv());
            itemPrintBean.setSend_city(orderInfo.getSendCity());
            itemPrintBean.setSend_district(orderInfo.getSendCounty());
            itemPrintBean.setSend_address(orderInfo.getSendAddress());
            itemPrintBean.setReceive_province(orderInfo.getReceivProv());
            itemPrintBean.setReceive_city(orderInfo.getReceivCity());
            itemPrintBean.setReceive_district(orderInfo.getReceivCounty());
            itemPrintBean.setReceive_address(orderInfo.getReceivAddress());

            // A successful lookup puts the routing marks on the label and overrides the
            // international receive address. On failure, the bean prints as CloudPrintHelper built it.
            fetchOrderPrice(orderInfo, new BigPenApi.InternationalCallback() {
                @Override
                public void onResponse(InternationalBigPenResponse response) {
                    printBean.setSendStation(response.getBagAddr());
                    printBean.setBigPen(response.getMark());
                    printBean.setFourMark(response.getFourMark());
                }

                @Override
                public void onFail(String responseBean) {
                    // A failed lookup still prints, so the lookup never blocks the order.
                    itemPrintBean.setPrintBean(printBean);
                    printCloudBean(itemPrintBean, printCallback);
                }

                @Override
                public void onSuccess(String responseBean) {
                    printBean.setInternationalreceiveAddress(responseBean);
                    // printCloudBean may ask for the template again before the bag check.
                    itemPrintBean.setPrintBean(printBean);
                    printCloudBean(itemPrintBean, printCallback);
                }
            });
        }
    }

    /**
     * Prints one pickup detail outside the batch, reporting to printCallback rather than to the
     * batch counters. With senderPage it prints the sender copy (page type 2), not the face sheet.
     */
    public static void printPickupDetail(final IBaseView view, final PickupDetailResponse.ResultBean bean, final boolean senderPage, final CloudPrintManager.PrintCallback printCallback) {
        // A null detail returns without calling printCallback.
        if (bean == null) {
            return;
        }

        // Same template gate as the batch: star-union bill codes skip it, and both dialog actions
        // re-enter with the same arguments.
        if (PrintTempleSetting.needSelectTemple() && !RuleUtil.isStarUnionCode(bean.getBillCode())) {
            PrintTempleSetting.showSelectDialog(view.obtainActivity(), new Runnable() {
                @Override
                public void run() {
                    printPickupDetail(view, bean, senderPage, printCallback);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    printPickupDetail(view, bean, senderPage, printCallback);
                }
            });

        } else {
            view.showProgress("打印中...");
            PrintBean printBean = new PrintBean();
            printBean.setPrivacyOrder(bean.getPrintType() == 1);
            if (!TextUtils.isEmpty(bean.getPartnerId()) && bean.getPartnerId().equals("GP1562042742")) {
                printBean.setPetroChina(true);
            }
            printBean.setPrintOnePageType(senderPage ? 2 : PrintTempleSetting.getPrintOnePageType(bean.getBillCode()));
            // Unlike the batch, real-name here comes from the detail's own checkFlag, with "1"
            // meaning on.
            printBean.setRealName("1".equals(bean.getCheckFlag()));
            printBean.setOrderCode(bean.getOrderCode());
            printBean.setPartnerId(bean.getPartnerId());
            printBean.setBarcode(bean.getBillCode());
            printBean.setGoodsName(bean.getGoodName());
            if (bean != null) {
                // An empty isMonthly leaves the pay type unset, as does any value other than "1"
                // or "3".
                if (!TextUtils.isEmpty(bean.getIsMonthly())) {
                    if ("1".equals(bean.getIsMonthly())) {//现付
                        printBean.setPayType("现付");
                    } else if ("3".equals(bean.getIsMonthly())) {//月结
                        printBean.setPayType("月结");
                    }
                }
            }
            printBean.setVasList(bean.getValueAddedDTOList(), bean.getReceiptBigPen());
            printBean.setSend_city(bean.getSendCity());
            printBean.setSend_province(bean.getSendProv());
            printBean.setReceive_city(bean.getReceiveCity());
            printBean.setReceive_province(bean.getReceivePro());
            printBean.setReceiveAddress(bean.getReveiveAddr());
            printBean.setReceiveName(bean.getReceiveName());
            printBean.setReceivePhone(bean.getReceiverSafeNumberOrMobile());
            printBean.setFee(bean.getShipment() + "");
            printBean.setRecordingTime(DateUtil.formatYMD(new Date(bean.getCreateDate())));
            printBean.setSendName(bean.getSendName());
            printBean.setSendAddress(bean.getSendAddr());
            printBean.setSendPhone(bean.getSenderSafeNumberOrMobile());
            printBean.setWeight(bean.getWeight() + "");
            printBean.setMarks("1".equals(bean.getIsVerfy()));
            printBean.setEmpCode(ShareManager.getInstance().getEmpCode());

            final CloudPrintBean itemPrintBean = new CloudPrintBean();
            itemPrintBean.setSend_province(bean.getSendProv());
            itemPrintBean.setSend_city(bean.getSendCity());
            itemPrintBean.setSend_district(bean.getSendDist());
            itemPrintBean.setSend_address(bean.getSendDistrict());
            itemPrintBean.setReceive_province(bean.getReceivePro());
            itemPrintBean.setReceive_city(bean.getReceiveCity());
            itemPrintBean.setReceive_district(bean.getReceiveDist());
            itemPrintBean.setReceive_address(bean.getReceiveDistrict());


            // Marks already on the detail are used as they are: bag address, big pen and four-mark
            // are copied, and the international receive address is set to empty. Without a mark,
            // those fields keep PrintBean's values.
            if (!TextUtils.isEmpty(bean.getMark())) {
                printBean.setSendStation(bean.getBagAddr());
                printBean.setBigPen(bean.getMark());
                printBean.setFourMark(bean.getFourMark());
                printBean.setInternationalreceiveAddress("");
            }
            //查询大头笔 打印
            final PrintBean finalPrintBean = printBean;
            //按名称查不到省市区时，改用编码查询
            SelectAdrResult sendAreaBean = AddressPicker.getInstance().findAddress(bean.getSendProv(), bean.getSendCity(), bean.getSendDist());
            if (sendAreaBean == null) {
                sendAreaBean = AddressPicker.getInstance().findAddress(bean.getSendProvcode(), bean.getSendCitycode(), bean.getSendDistcode());
            }
            SelectAdrResult receiveAreaBean = AddressPicker.getInstance().findAddress(bean.getReceivePro(), bean.getReceiveCity(), bean.getReceiveDist());
            if (receiveAreaBean == null) {
                receiveAreaBean = AddressPicker.getInstance().findAddress(bean.getReceiveProcode(), bean.getReceiveCitycode(), bean.getReceiveDistcode());
            }
            // For each end, the lookup uses the picker's province, city and area when found, first
            // by name and then by code. If neither matches, it uses the detail's raw names. The
            // street part always comes from the detail's district text.
            fetchBigPen(bean.getBillCode(), bean.getWeight() + "",
                    sendAreaBean != null ? sendAreaBean.getProvince() : bean.getSendProv(),
                    sendAreaBean != null ? sendAreaBean.getCity() : bean.getSendCity(),
                    sendAreaBean != null ? sendAreaBean.getArea() : bean.getSendDist(), bean.getSendDistrict(),
                    receiveAreaBean != null ? receiveAreaBean.getProvince() : bean.getReceivePro(),
                    receiveAreaBean != null ? receiveAreaBean.getCity() : bean.getReceiveCity(),
                    receiveAreaBean != null ? receiveAreaBean.getArea() : bean.getReceiveDist(), bean.getReceiveDistrict(),
                    new BigPenApi.InternationalCallback() {
                        @Override
                        public void onResponse(InternationalBigPenResponse response) {

                        }

                        // Both outcomes print the same prepared label; the lookup's string result
                        // is not written into it.
                        @Override
                        public void onFail(String responseBean) {
                            itemPrintBean.setPrintBean(finalPrintBean);
                            printCloudBean(itemPrintBean, printCallback);
                        }

                        @Override
                        public void onSuccess(String responseBean) {
                            itemPrintBean.setPrintBean(finalPrintBean);
                            printCloudBean(itemPrintBean, printCallback);
                        }
                    });
        }
    }

    /**
     * 打印一单揽件详情，打印数据的查询与结果交给 Printos 的回调
     */
    public static void printPickupDetail(final IBaseView view, final PickupDetailResponse.ResultBean bean, final Printos.QueryPrintDataCallback callback) {
        // A null detail returns before beforeRequest, so neither the before nor the after hook
        // runs.
        if (bean == null) {
            return;
        }
        callback.beforeRequest();
        // Adapts the cloud callback to Printos. afterRequest always runs first. Success becomes
        // PrintData with the bill code and the printed count; failure becomes an Exception
        // carrying the message. senderPage is false, so the page type comes from the bill code.
        printPickupDetail(view, bean, false, (CloudPrintManager.PrintCallback) (suc, msg, count) -> {
            callback.afterRequest();
            if (suc) {
                callback.onSuccess(new PrintData(bean.getBillCode(), count));
            } else {
                callback.error(new Exception(msg));
            }
        });
    }

    /**
     * 运费回调：查询完成后交回订单的运费、保价费与运费类型
     */
    public interface DeliverFeeCallback {
        void onResult(String deliverFee, String insuredFee, String transFeeType);
    }

    /**
     * 查询大头笔后交回订单上的运费，查询失败也照常交回
     */
    public static void fetchOrderPrice(final OrderInfoBean orderInfoBean, final DeliverFeeCallback callback) {
        // The lookup runs only for its completion. On either outcome, the fees come from the bean
        // itself, not from the response.
        fetchOrderPrice(orderInfoBean, new BigPenApi.InternationalCallback() {
            @Override
            public void onResponse(InternationalBigPenResponse response) {
            }

            @Override
            public void onFail(String responseBean) {
                callback.onResult(orderInfoBean.getDeliverFee(), orderInfoBean.getInsuredFee(), orderInfoBean.getTransFeeType());
            }

            @Override
            public void onSuccess(String responseBean) {
                callback.onResult(orderInfoBean.getDeliverFee(), orderInfoBean.getInsuredFee(), orderInfoBean.getTransFeeType());
            }
        });
    }

    /**
     * The lookup request is built from the order by OrderConverter, with the weight as text. The
     * caller's callback receives every outcome.
     */
    public static void fetchOrderPrice(OrderInfoBean orderInfoBean, BigPenApi.InternationalCallback callback) {
        BigPenApi.getInstance().queryBigPen(OrderConverter.toBigPenRequest(orderInfoBean),
                orderInfoBean.getWeight() + "", callback);
    }

    /**
     * Puts the bag (collection centre) address found by the big-pen lookup on the order, so that
     * its label prints it as the send station.
     */
    public static void adjustPrintValue(OrderInfoBean orderInfoBean, String bagAddr) {
        // Creates the holder on first use, so an order without lookup data can still take a bag
        // address. An existing holder keeps its other fields.
        if (orderInfoBean.getBagSize() == null) {
            orderInfoBean.setBagSize(new com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse());
        }
        orderInfoBean.getBagSize().setBagAddr(bagAddr);
    }

    /**
     * Assembles a big-pen request from separate fields and sends the query. Nothing is swapped or
     * normalised here, so the caller decides the direction and the place names.
     */
    public static void fetchBigPen(String billCode, String weight,
                                   String send_province, String send_city, String send_district, String send_address,
                                   String receive_province, String receive_city, String receive_district, String receive_address, BigPenApi.InternationalCallback callback) {
        GetBigPenRequest request = new GetBigPenRequest();
        request.setBillCode(billCode);
        request.setSend_province(send_province);
        request.setSend_city(send_city);
        request.setSend_district(send_district);
        request.setSend_address(send_address);
        request.setReceive_province(receive_province);
        request.setReceive_city(receive_city);
        request.setReceive_district(receive_district);
        request.setReceive_address(receive_address);
        BigPenApi.getInstance().queryBigPen(request, weight, callback);
    }


    /**
     * Batch listener. onCountChanged brings running totals after each counted result, onMessage
     * brings error text, and onFinished fires once when the index passes the end.
     */
    public interface PrintCallback {
        void onCountChanged(int success, int fail);

        void onMessage(String msg);

        void onFinished(boolean atLeastOneSuccess);
    }

    /**
     * Prints one prepared CloudPrintBean outside the batch. The template dialog uses the activity
     * stored by init, and the star-union check reads the barcode on the attached PrintBean, so the
     * label must be attached before this call.
     */
    static void printCloudBean(final CloudPrintBean itemPrintBean, final CloudPrintManager.PrintCallback printCallback) {
        if (PrintTempleSetting.needSelectTemple()
                && !RuleUtil.isStarUnionCode(itemPrintBean.getPrintBean().getBarcode())) {
            PrintTempleSetting.showSelectDialog(activity, new Runnable() {
                @Override
                public void run() {
                    printCloudBean(itemPrintBean, printCallback);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    printCloudBean(itemPrintBean, printCallback);
                }
            });
        } else {
            List<CloudPrintBean> beanList = new ArrayList<>();
            beanList.add(itemPrintBean);

            // The bag check runs first; then the one-label list goes to CloudPrintManager with the
            // caller's callback.
            BigPenApi.getInstance().checkSameCityBag(0, beanList, new BigPenApi.CheckBagCallback() {
                @Override
                public void onCheckFinish() {
                    CloudPrintManager.getInstance().print(beanList, printCallback);
                }
            });
        }
    }
}
