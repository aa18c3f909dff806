package com.brivitro.ztohand.pickup.task.protocol;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.api.entity.request.ProtocolCustomerRequest;
import com.brivitro.ztohand.api.entity.request.ProtocolPageOrderRequest;
import com.brivitro.ztohand.pickup.order.bean.OrderQryEntity;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The protocol-customer tab: the customers with orders waiting (RECEIVE_PROTOCOL_CUSTOMER_PAGE,
 * one page) and each customer's orders on demand (RECEIVE_PROTOCOL_ORDER_LIST). The tab fills
 * in the date range and type from the task screen.
 */
public class ProtocolPresenter extends BaseRefreshPresenterImp<ProtocolRequestView> {

    private final String date;

    public ProtocolPresenter(ProtocolRequestView view, String date) {
        super(view);
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public void refresh() {
        resetPageIndex();
        ProtocolCustomerRequest request = new ProtocolCustomerRequest();
        mView.fillCustomerRequest(request);
        PickupTaskApi.queryProtocolCustomerPage(request, new NetCallback<Response<List<ProtocolBean>>>() {
            @Override
            public void onSuccess(Response<List<ProtocolBean>> response) {
                if (mView == null) {
                    return;
                }
                if (!response.isStatus()) {
                    mView.toast(response.getMessage());
                    mView.showRefreshData(null);
                    mView.loadComplete(true);
                    return;
                }
                List<ProtocolBean> customers = response.getResult() == null ? new ArrayList<>() : response.getResult();
                for (ProtocolBean customer : customers) {
                    setChecked(customer, customer.getOrderInfoBeanList() != null && customer.getOrderInfoBeanList().size() == 1);
                }
                mView.showRefreshData(customers);
                mView.loadComplete(true);
            }

            @Override
            public void onFailure(String message) {
                if (mView != null) {
                    mView.refreshComplete();
                    mView.loadComplete(false);
                    mView.toast(message);
                }
            }
        });
    }

    @Override
    public void loadMore() {
        if (mView != null) {
            mView.loadComplete(true);
        }
    }

    /** The customer's orders, from the server. */
    public void loadOrders(ProtocolBean customer, DispatcherCallback<List<OrderInfoBean>> callback) {
        ProtocolPageOrderRequest request = new ProtocolPageOrderRequest();
        request.setPageNo(1);
        request.setPageSize(200);
        request.setCustomerCode(customer.getCustomerCode());
        mView.fillPageOrderRequest(request);
        mView.showProgress("");
        PickupTaskApi.queryProtocolOrderList(request, new NetCallback<Response<List<OrderInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<OrderInfoBean>> response) {
                if (mView == null) {
                    return;
                }
                mView.dismiss();
                if (!response.isStatus()) {
                    mView.toast(response.getMessage());
                    return;
                }
                List<OrderInfoBean> orders = response.getResult();
                setChecked(orders, orders != null && orders.size() == 1);
                callback.onResult(orders);
            }

            @Override
            public void onFailure(String message) {
                if (mView != null) {
                    mView.dismiss();
                    mView.toast(message);
                }
            }
        });
    }

    private static void setChecked(ProtocolBean customer, boolean checked) {
        setChecked(customer.getOrderInfoBeanList(), checked);
    }

    private static void setChecked(List<OrderInfoBean> orders, boolean checked) {
        if (orders != null) {
            for (OrderInfoBean order : orders) {
                order.setChecked(checked);
            }
        }
    }

    /** A customer row changed (opened, orders loaded): its count follows its orders. */
    public void updateItem(ProtocolBean customer) {
        if (customer != null && customer.getOrderInfoBeanList() != null && !customer.getOrderInfoBeanList().isEmpty()) {
            customer.setOrderCount(customer.getOrderInfoBeanList().size());
        }
        if (mView != null) {
            mView.notifyAdapter();
        }
    }

    /** Drops the orders handled elsewhere; a customer left with none leaves the list. */
    @SuppressWarnings("unchecked")
    public void mergeOrders(List customers, List<OrderQryEntity> handled) {
        if (CollectionUtil.isEmpty(customers) || CollectionUtil.isEmpty(handled)) {
            return;
        }
        Iterator<ProtocolBean> rows = ((List<ProtocolBean>) customers).iterator();
        while (rows.hasNext()) {
            ProtocolBean customer = rows.next();
            List<OrderInfoBean> orders = customer.getOrderInfoBeanList();
            if (orders == null) {
                continue;
            }
            for (OrderQryEntity entity : handled) {
                Iterator<OrderInfoBean> it = orders.iterator();
                while (it.hasNext()) {
                    if (entity.getOrderCode() != null && entity.getOrderCode().equals(it.next().getOrderCode())) {
                        it.remove();
                        break;
                    }
                }
            }
            if (orders.isEmpty() && customer.getOrderCount() > 0) {
                rows.remove();
            } else {
                customer.setOrderCount(orders.size());
            }
        }
        handled.clear();
    }
}
