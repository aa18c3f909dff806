package com.brivitro.ztohand.pickup.task.agreement;

import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.pickup.task.protocol.PrintPresenter;

import java.util.List;

/**
 * Printing on the agreement-order tab: the protocol tab's printing, telling this tab which
 * orders were printed and how the run ended.
 */
public class AgreementPrintHelper {

    private final PrintPresenter printer;

    public AgreementPrintHelper(DialogCallback callback) {
        printer = new PrintPresenter(callback, new PrintPresenter.Listener() {
            @Override
            public void onPrinted(String billCode) {
                callback.removeOrderByBillCode(billCode);
            }

            @Override
            public void onFinished(String result, String hint) {
                callback.showPrintResultDialog(result, hint);
            }
        });
    }

    public int getSelectedCount(ProtocolBean customer) {
        return printer.countChecked(customer);
    }

    public List<OrderInfoBean> getSelectedOrders(ProtocolBean customer) {
        return printer.getCheckedOrders(customer);
    }

    public void printSelected(ProtocolBean customer) {
        printer.printSelected(customer);
    }

    public void updateSelection(ProtocolBean customer, boolean checked) {
        printer.setAllChecked(customer, checked);
    }
}
