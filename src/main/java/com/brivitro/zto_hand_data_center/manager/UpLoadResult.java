package com.brivitro.zto_hand_data_center.manager;

/**
 * 数据上传结果：成功时给出提示、成功数、失败数和第四个计数（总数或标记，按调用方）；失败时给出原因和数量
 */
public interface UpLoadResult {
    void onSuccess(String message, int successCount, int failCount, int flag);

    void onFail(String message, int code);

    /**
     * 这一段上传结束（成功或失败之后），接着做下一段；只在需要接续时实现
     */
    default void onNext() {
        // single-stage callers have nothing to continue with
    }
}
