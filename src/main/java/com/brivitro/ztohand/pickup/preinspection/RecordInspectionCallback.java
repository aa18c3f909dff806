package com.brivitro.ztohand.pickup.preinspection;

import com.brivitro.ztohand.api.entity.request.LudanRequest;

/**
 * 录单预检的结果：通过时带回预检来源与这张录单
 */
public abstract class RecordInspectionCallback {

    final LudanRequest request;

    public RecordInspectionCallback(LudanRequest request) {
        this.request = request;
    }

    public abstract void onSuccess(String serviceCode, LudanRequest request);

    public abstract void onFailed(Throwable e);
}
