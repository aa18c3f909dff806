package com.brivitro.ztohand.pickup.task.manager;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.TwoHourItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 悬浮“2小时”按钮的数据：未处理的两小时订单（RECEIVE_TWOHOURS_LIST）的单号与截止时间。
 * 取到的订单记在这里（records），再交给 {@link FloatingButtonController} 的截止时间索引：
 * reload 清空后全部加入，sync 以新名单为准（已有单号保留原截止时间），
 * loadOrderDetailRecordFromDb0 把记下的订单重新加入并刷新按钮。
 */
public class OrderDetailLoader0Manager {

    /** 一次取回的两小时订单数 */
    static final int PAGE_SIZE = 100;

    private static final OrderDetailLoader0Manager INSTANCE = new OrderDetailLoader0Manager();

    private final Map<String, Long> records = new HashMap<>();

    private OrderDetailLoader0Manager() {
    }

    public static OrderDetailLoader0Manager getInstance() {
        return INSTANCE;
    }

    /** 重新取订单，全部加入（调用方已清空索引） */
    public void reload() {
        load(false);
    }

    /** 重新取订单，索引与新名单对齐 */
    public void sync() {
        load(true);
    }

    /** 记下的订单重新加入索引，刷新按钮上的倒计时 */
    public void loadOrderDetailRecordFromDb0() {
        Map<String, Long> copy = getRecords();
        FloatingButtonController controller = FloatingButtonController.getInstance();
        for (Map.Entry<String, Long> entry : copy.entrySet()) {
            controller.addEntry(entry.getKey(), entry.getValue());
        }
        controller.postRefresh();
    }

    public synchronized Map<String, Long> getRecords() {
        return new HashMap<>(records);
    }

    private void load(final boolean sync) {
        PickupTaskApi.queryTwoHoursList(1, PAGE_SIZE, new NetCallback<Response<TwoHourItemBean>>() {
            @Override
            public void onSuccess(Response<TwoHourItemBean> response) {
                if (response == null || !response.isStatus()) {
                    return;
                }
                Map<String, Long> entries = toEntries(response.getResult() == null ? null : response.getResult().getList());
                synchronized (OrderDetailLoader0Manager.this) {
                    records.clear();
                    records.putAll(entries);
                }
                FloatingButtonController controller = FloatingButtonController.getInstance();
                if (entries.isEmpty()) {
                    // 没有两小时订单：索引清空即可（syncEntries 空名单会再次重新加载）
                    controller.clearEntries();
                } else if (sync) {
                    controller.syncEntries(entries);
                } else {
                    for (Map.Entry<String, Long> entry : entries.entrySet()) {
                        controller.addEntry(entry.getKey(), entry.getValue());
                    }
                }
                controller.postRefresh();
            }
        });
    }

    /** 单号 -> 截止时间；没有单号或截止时间的订单不计 */
    static Map<String, Long> toEntries(List<OrderInfoBean> orders) {
        Map<String, Long> entries = new HashMap<>();
        if (orders != null) {
            for (OrderInfoBean order : orders) {
                if (order != null && order.getOrderCode() != null && order.getEndTime() > 0) {
                    entries.put(order.getOrderCode(), order.getEndTime());
                }
            }
        }
        return entries;
    }
}
