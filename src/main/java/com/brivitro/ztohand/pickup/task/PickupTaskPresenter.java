package com.brivitro.ztohand.pickup.task;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.request.ProtocolPageOrderRequest;
import com.brivitro.ztohand.api.entity.response.ReceiveTaskCountResponse;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.TwoHourItemBean;

import java.util.Date;
import java.util.List;

/**
 * Counts the orders of a task tab for the task screen: the agreement orders
 * ({@link #queryTaskCount}) or the two-hour orders ({@link #requestTaskCount}).
 */
public class PickupTaskPresenter {

    /** Two-hour orders asked for at once when counting. */
    static final int COUNT_PAGE_SIZE = 500;

    private final PickupTaskCallback callback;

    public PickupTaskPresenter(PickupTaskCallback callback) {
        this.callback = callback;
    }

    /** Agreement orders in the date range (days back). */
    public void queryTaskCount(Date date, String dateRange, Object extra) {
        ProtocolPageOrderRequest request = new ProtocolPageOrderRequest();
        request.setPageNo(1);
        request.setPageSize(COUNT_PAGE_SIZE);
        try {
            request.setDateRange(Integer.parseInt(dateRange));
        } catch (NumberFormatException e) {
            // the server's default range
        }
        PickupTaskApi.queryProtocolOrderList(request, new NetCallback<Response<List<OrderInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<OrderInfoBean>> response) {
                if (response.isStatus()) {
                    callback.updateTaskCount(count(response.getResult() == null ? 0 : response.getResult().size()));
                }
            }
        });
    }

    /** Two-hour orders waiting. */
    public void requestTaskCount(Date date, String dateRange, Object extra) {
        PickupTaskApi.queryTwoHoursList(1, COUNT_PAGE_SIZE, new NetCallback<Response<TwoHourItemBean>>() {
            @Override
            public void onSuccess(Response<TwoHourItemBean> response) {
                if (response.isStatus()) {
                    TwoHourItemBean page = response.getResult();
                    callback.onTaskCount(count(page == null || page.getList() == null ? 0 : page.getList().size()));
                }
            }
        });
    }

    static ReceiveTaskCountResponse count(int count) {
        ReceiveTaskCountResponse response = new ReceiveTaskCountResponse();
        response.setCount(count);
        return response;
    }
}
