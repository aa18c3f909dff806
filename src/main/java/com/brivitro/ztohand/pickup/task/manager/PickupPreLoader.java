package com.brivitro.ztohand.pickup.task.manager;

import android.os.Handler;
import android.os.Looper;

import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.api.entity.request.ShouJianRenRequest;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskItemBean;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the orders of the first page's senders in the background (one sender after the other),
 * so opening a sender shows its orders at once. A new page (reset) or leaving the tab (release)
 * drops what is still to load; a sender whose orders are already there is skipped.
 */
public class PickupPreLoader implements Releasable {

    private final IBaseRefreshView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private int generation;

    public PickupPreLoader(IBaseRefreshView view) {
        this.view = view;
    }

    public synchronized void preload(PickupTaskItemBean page, int groupFlag, String dateRange, HashMap<String, List<String>> filters) {
        if (page == null || CollectionUtil.isEmpty(page.getList())) {
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        final int run = generation;
        final List<SenderBean> senders = new ArrayList<>(page.getList());
        final boolean booking = filters != null && !CollectionUtil.isEmpty(filters.get("1"));
        executor.execute(() -> {
            for (SenderBean sender : senders) {
                if (!isCurrent(run)) {
                    return;
                }
                if (!CollectionUtil.isEmpty(sender.getOrderInfoBeanList()) || sender.isLoadingData()) {
                    continue;
                }
                ShouJianRenRequest request = new ShouJianRenRequest();
                request.setSendId(sender.getSendId());
                request.setSendName(sender.getSendName());
                request.setSendMobile(sender.getSendMobile());
                request.setSendAddress(sender.getSendAddress());
                request.setPartnerId(sender.getParentid());
                request.setFreeSign(sender.getFreeSign());
                request.setBillNull(sender.isNullFlag());
                request.setGroupFlag(groupFlag);
                request.setBooking(booking);
                try {
                    request.setDateRange(Integer.parseInt(dateRange));
                } catch (NumberFormatException e) {
                    // no range: the server's default
                }
                PreLoadBean result;
                try {
                    result = PickupTaskApi.loadUnprocessedListL2(request);
                } catch (RuntimeException e) {
                    continue;
                }
                if (result == null || !result.isSuccess()) {
                    continue;
                }
                main.post(() -> {
                    if (isCurrent(run) && CollectionUtil.isEmpty(sender.getOrderInfoBeanList())) {
                        sender.setOrderInfoBeanList(result.getResult());
                        view.notifyAdapter();
                    }
                });
            }
        });
    }

    private synchronized boolean isCurrent(int run) {
        return run == generation;
    }

    /** A new first page: what is still to load is dropped. */
    public synchronized void reset() {
        generation++;
    }

    @Override
    public synchronized void release() {
        generation++;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
