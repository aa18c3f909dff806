package com.brivitro.ztohand.pickup.task.protocol;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.PrintApi;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.utils.PickupPrintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders ticked under a protocol customer and their printing: each ticked order with a
 * waybill prints in turn; each one printed leaves the list (the tab hears its bill code), and the
 * run ends with a count of printed and failed orders.
 */
public class PrintPresenter {

    /** Hears the orders printed and the end of a run. */
    public interface Listener {
        void onPrinted(String billCode);

        void onFinished(String result, String hint);
    }

    private final IBaseView view;
    private final Listener listener;

    public PrintPresenter(ProtocolView view) {
        this(view, new Listener() {
            @Override
            public void onPrinted(String billCode) {
                view.showToast(billCode);
            }

            @Override
            public void onFinished(String result, String hint) {
                view.showPrintResult(result, hint);
            }
        });
    }

    public PrintPresenter(IBaseView view, Listener listener) {
        this.view = view;
        this.listener = listener;
    }

    public int countChecked(ProtocolBean customer) {
        return getCheckedOrders(customer).size();
    }

    public List<OrderInfoBean> getCheckedOrders(ProtocolBean customer) {
        List<OrderInfoBean> checked = new ArrayList<>();
        if (customer != null && customer.getOrderInfoBeanList() != null) {
            for (OrderInfoBean order : customer.getOrderInfoBeanList()) {
                if (order != null && order.isChecked()) {
                    checked.add(order);
                }
            }
        }
        return checked;
    }

    public void setAllChecked(ProtocolBean customer, boolean checked) {
        if (customer != null && customer.getOrderInfoBeanList() != null) {
            for (OrderInfoBean order : customer.getOrderInfoBeanList()) {
                order.setChecked(checked);
            }
        }
    }

    public void printSelected(ProtocolBean customer) {
        List<OrderInfoBean> orders = getCheckedOrders(customer);
        if (orders.isEmpty()) {
            view.toast("请选择订单");
            return;
        }
        print(orders, 0, 0, 0);
    }

    private void print(List<OrderInfoBean> orders, int index, int printed, int failed) {
        if (index >= orders.size()) {
            view.dismiss();
            listener.onFinished("打印完成：成功" + printed + "单，失败" + failed + "单",
                    failed == 0 ? "请将面单贴在包裹上" : "未打印的订单请补全信息后再打");
            return;
        }
        OrderInfoBean order = orders.get(index);
        if (TextUtils.isEmpty(order.getBillCode())) {
            // no waybill yet: it is created first (which also picks the order up)
            PickupOrderApi.createWaybillFromLudan(OrderConverter.toLudanRequest(order), new NetCallback<Response<RecordSheetResult>>() {
                @Override
                public void onSuccess(Response<RecordSheetResult> response) {
                    RecordSheetResult result = response.getResult();
                    if (result == null || TextUtils.isEmpty(result.getBillCode())) {
                        print(orders, index + 1, printed, failed + 1);
                    } else {
                        order.setBillCode(result.getBillCode());
                        print(orders, index, printed, failed);
                    }
                }

                @Override
                public void onFailure(String message) {
                    print(orders, index + 1, printed, failed + 1);
                }
            });
            return;
        }
        PickupPrintManager.printOrder(view, order, false, (success, message, count) -> {
            if (success) {
                PrintApi.callbackPrint(order, null);
                listener.onPrinted(order.getBillCode());
                print(orders, index + 1, printed + 1, failed);
            } else {
                print(orders, index + 1, printed, failed + 1);
            }
        });
    }
}
