package com.brivitro.ztohand.pickup.task.agreement;

import com.brivitro.base.api.FilterDataBean;
import com.brivitro.ztohand.pickup.order.bean.OrderQryEntity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskFilterDataBean;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.pickup.task.protocol.DispatcherCallback;
import com.brivitro.ztohand.pickup.task.protocol.ProtocolPresenter;

import java.util.List;

/**
 * The agreement-order tab's list: protocol customers and their orders, as the protocol tab
 * loads them, under the names this tab uses.
 */
public class AgreementPrintedPresenter extends ProtocolPresenter {

    public AgreementPrintedPresenter(TaskDataCallback view, String date) {
        super(view, date);
    }

    /** Loads the customer's orders onto it, then tells the tab. */
    public void loadOrderInfoList(ProtocolBean customer, DataCallback callback) {
        loadOrders(customer, new DispatcherCallback<List<OrderInfoBean>>() {
            @Override
            public void onResult(List<OrderInfoBean> orders) {
                if (orders == null || orders.isEmpty()) {
                    return;
                }
                customer.setOrderInfoBeanList(orders);
                customer.setOrderCount(orders.size());
                if (callback != null) {
                    callback.onLoadData();
                }
            }
        });
    }

    public void updateProtocol(ProtocolBean customer) {
        updateItem(customer);
    }

    public void updateOrders(List customers, List<OrderQryEntity> handled) {
        mergeOrders(customers, handled);
    }

    /** The entry the server marked selected in a filter, or null. */
    public FilterDataBean getSelectedFilter(PickupTaskFilterDataBean filter) {
        if (filter == null || filter.getDetailDTOList() == null) {
            return null;
        }
        for (FilterDataBean entry : filter.getDetailDTOList()) {
            if (entry != null && entry.isSelected()) {
                return entry;
            }
        }
        return null;
    }
}
