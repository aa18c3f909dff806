package com.brivitro.ztohand.pickup.task.manager;

/**
 * 通话开始时更新悬浮按钮的任务数据：索引已清空，按已取到的两小时订单重新建立，
 * 还没有取到时向服务器取
 */
public class ExtraTaskManager {

    private static final ExtraTaskManager INSTANCE = new ExtraTaskManager();

    private ExtraTaskManager() {
    }

    public static ExtraTaskManager getInstance() {
        return INSTANCE;
    }

    public void update() {
        OrderDetailLoader0Manager loader = OrderDetailLoader0Manager.getInstance();
        if (loader.getRecords().isEmpty()) {
            loader.reload();
        } else {
            loader.loadOrderDetailRecordFromDb0();
        }
    }
}
