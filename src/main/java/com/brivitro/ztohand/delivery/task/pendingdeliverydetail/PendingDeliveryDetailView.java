package com.brivitro.ztohand.delivery.task.pendingdeliverydetail;

import android.support.annotation.NonNull;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

public interface PendingDeliveryDetailView extends IBaseView {

    /**
     * 显示加载视图
     */
    void showLoading();

    /**
     * Renders the loaded task; callers must pass a non-null bean.
     */
    void showDeliveryTask(@NonNull DeliveryTaskBean deliveryTaskBean);

    void hideLoading();
}
