package com.brivitro.ztohand.pickup.task;

import androidx.fragment.app.Fragment;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.request.DaiChuliRequest;
import com.brivitro.ztohand.api.entity.response.ReceiveTaskCountResponse;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskItemBean;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Counts the orders of the pending and printed tabs (RECEIVE_UNPROCESSED_LIST_L1, the orders of
 * every sender summed) and shows the counts on the task screen's tabs. The tab that asks is any
 * fragment hosted by {@link NewPickupTaskActivity}; elsewhere nothing happens.
 */
public class TaskDataLoader {

    /** Senders asked for at once when counting. */
    static final int COUNT_PAGE_SIZE = 500;

    private final Fragment fragment;

    public TaskDataLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    public void load(Date selectedDate, String dateRange, HashMap<String, List<String>> filters) {
        count(-1, NewPickupTaskActivity.TAB_PENDING, dateRange, filters);
        count(1, NewPickupTaskActivity.TAB_PRINTED, dateRange, filters);
    }

    private void count(int groupFlag, String tab, String dateRange, HashMap<String, List<String>> filters) {
        DaiChuliRequest request = new DaiChuliRequest();
        request.setPageNo(1);
        request.setPageSize(COUNT_PAGE_SIZE);
        request.setGroupFlag(groupFlag);
        request.setPartnerIds(filters != null && filters.get("0") != null ? filters.get("0") : new ArrayList<>());
        request.setBooking(filters != null && filters.get("1") != null && !filters.get("1").isEmpty());
        try {
            request.setDateRange(Integer.parseInt(dateRange));
        } catch (NumberFormatException e) {
            // no range: the server's default
        }
        PickupTaskApi.queryUnprocessedListL1(request, new NetCallback<Response<PickupTaskItemBean>>() {
            @Override
            public void onSuccess(Response<PickupTaskItemBean> response) {
                if (!(fragment.getActivity() instanceof NewPickupTaskActivity) || !response.isStatus()) {
                    return;
                }
                ReceiveTaskCountResponse count = new ReceiveTaskCountResponse();
                count.setCount(orders(response.getResult()));
                ((NewPickupTaskActivity) fragment.getActivity()).updateTaskCount(tab, count);
            }
        });
    }

    static int orders(PickupTaskItemBean page) {
        int total = 0;
        if (page != null && page.getList() != null) {
            for (SenderBean sender : page.getList()) {
                total += Math.max(sender.getCount(), 0);
            }
        }
        return total;
    }
}
