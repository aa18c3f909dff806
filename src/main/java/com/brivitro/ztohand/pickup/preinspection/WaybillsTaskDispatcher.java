package com.brivitro.ztohand.pickup.preinspection;

/**
 * 批量揽件任务的分发：收寄预检的回调
 */
public class WaybillsTaskDispatcher {

    private WaybillsTaskDispatcher() {
    }

    /**
     * 收寄预检结果：result 为需要先实名的寄件人（RealNameBean）、预检结果列表或失败时的 null
     */
    public interface CollectCheckCallback {
        void onCollectionCallback(Object result, boolean itemNotExist);

        void onCollectionCheckUpload(Object sendOrder);
    }
}
