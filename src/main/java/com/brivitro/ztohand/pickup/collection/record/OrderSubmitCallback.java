package com.brivitro.ztohand.pickup.collection.record;

/**
 * 打印预览提交的结果：录单信息通过校验打开预览，或未通过
 */
public interface OrderSubmitCallback {
    void onSubmitError();

    void onSubmitSuccess();
}
