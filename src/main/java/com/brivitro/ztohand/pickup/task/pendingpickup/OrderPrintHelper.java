package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.api.PrintApi;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.utils.PickupPrintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up and prints the orders of a pending-pickup tab. Each order ticked gets its waybill
 * (EXPRESS_CREATE_WAYBILL, which also picks the order up); unless only saving, the waybill is
 * then printed and the print reported to the server (ORDER_PRINT_CALLBACK). Orders go one after
 * the other; the first refusal stops the run and is shown. Printing needs a printer: without
 * one the courier is offered to connect it and nothing is saved.
 */
public class OrderPrintHelper {

    /** Hears the end of a run that picked up at least one order. */
    public abstract static class CheckOrderListener {
        public abstract void onSuccess();

        public void onFailure(String message) {
        }
    }

    private final PendingPickupView view;
    private final int printStatus;

    public OrderPrintHelper(PendingPickupView view, int printStatus) {
        this.view = view;
        this.printStatus = printStatus;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    /** Orders of the sender ticked for the next action. */
    public int getCheckedCount(SenderBean sender) {
        return checkedOrders(sender).size();
    }

    static List<OrderInfoBean> checkedOrders(SenderBean sender) {
        List<OrderInfoBean> checked = new ArrayList<>();
        if (sender != null && !CollectionUtil.isEmpty(sender.getOrderInfoBeanList())) {
            for (OrderInfoBean order : sender.getOrderInfoBeanList()) {
                if (order != null && order.isChecked()) {
                    checked.add(order);
                }
            }
        }
        return checked;
    }

    /** Turns the sender's online payment notice on or off for the orders ("code;code"). */
    public void setOnlinePay(String orderCodes, boolean open) {
        if (TextUtils.isEmpty(orderCodes)) {
            return;
        }
        for (String orderCode : orderCodes.split(";")) {
            if (!orderCode.isEmpty()) {
                PickupTaskApi.switchSendWechat(orderCode, open, new NetCallback<Response<Boolean>>() {
                    @Override
                    public void onSuccess(Response<Boolean> response) {
                    }
                });
            }
        }
    }

    /**
     * After the goods were edited: the ticked orders go on as the edit screen chose. Scene "4"
     * prints them now; scene "5" saves them to be printed later. The real-name check of the
     * sender is the server's, when the waybill is created.
     */
    public void checkRealName(String switchKey, String scene, SenderBean sender, CheckOrderListener listener) {
        printSender(sender, -1, "5".equals(scene), listener);
    }

    /** One order: saved only, or saved and printed. */
    public void printOrder(OrderInfoBean order, int position, int subPosition, boolean saveOnly, CheckOrderListener listener) {
        List<OrderInfoBean> orders = new ArrayList<>();
        if (order != null) {
            orders.add(order);
        }
        run(orders, saveOnly, listener);
    }

    /** The sender's ticked orders: saved only, or saved and printed. */
    public void printSender(SenderBean sender, int position, boolean saveOnly, CheckOrderListener listener) {
        List<OrderInfoBean> orders = checkedOrders(sender);
        if (orders.isEmpty()) {
            view.toast("请先选择订单");
            return;
        }
        run(orders, saveOnly, listener);
    }

    private void run(List<OrderInfoBean> orders, boolean saveOnly, CheckOrderListener listener) {
        if (orders.isEmpty()) {
            return;
        }
        if (!saveOnly && !CloudPrintManager.getInstance(view.obtainContext()).checkPrintable()) {
            view.showDialog("提示", "尚未连接打印机，是否去连接？", "取消", (dialog, which) -> dialog.dismiss(),
                    "去连接", (dialog, which) -> CloudPrintManager.getInstance(view.obtainContext()).startScanBluetooth());
            return;
        }
        view.showProgress("请稍等...");
        next(orders, 0, saveOnly, listener);
    }

    private void next(List<OrderInfoBean> orders, int index, boolean saveOnly, CheckOrderListener listener) {
        if (index >= orders.size()) {
            view.dismiss();
            view.showPrintProgress(orders.size(), orders.size());
            view.finishTask();
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        view.showPrintProgress(index + 1, orders.size());
        OrderInfoBean order = orders.get(index);
        save(order, new NetCallback<Response<RecordSheetResult>>() {
            @Override
            public void onSuccess(Response<RecordSheetResult> response) {
                RecordSheetResult result = response == null ? null : response.getResult();
                if (result == null || TextUtils.isEmpty(result.getBillCode())) {
                    stop(orders, index, response == null || TextUtils.isEmpty(response.getMessage())
                            ? "揽件失败" : response.getMessage(), listener);
                    return;
                }
                order.setBillCode(result.getBillCode());
                order.setChecked(false);
                if (saveOnly) {
                    next(orders, index + 1, true, listener);
                    return;
                }
                PickupPrintManager.printOrder(view, order, false, (success, message, count) -> {
                    if (success) {
                        PrintApi.callbackPrint(order, null);
                    }
                    if (!success && !TextUtils.isEmpty(message)) {
                        view.toast(message);
                    }
                    next(orders, index + 1, false, listener);
                });
            }

            @Override
            public void onFailure(String message) {
                stop(orders, index, message, listener);
            }
        });
    }

    /** Creates the order's waybill, keeping a bill code it already has. */
    void save(OrderInfoBean order, NetCallback<Response<RecordSheetResult>> callback) {
        PickupOrderApi.createWaybillFromLudan(OrderConverter.toLudanRequest(order), callback);
    }

    private void stop(List<OrderInfoBean> orders, int index, String message, CheckOrderListener listener) {
        view.dismiss();
        view.showPrintProgress(orders.size(), orders.size());
        if (index > 0) {
            // the orders before this one were picked up
            view.finishTask();
            if (listener != null) {
                listener.onSuccess();
            }
        }
        view.showMessage("揽件未完成", message);
        if (listener != null) {
            listener.onFailure(message);
        }
    }
}
