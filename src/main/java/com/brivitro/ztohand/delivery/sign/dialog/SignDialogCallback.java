package com.brivitro.ztohand.delivery.sign.dialog;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

/**
 * 打开签收码弹窗的页面
 */
public interface SignDialogCallback extends IBaseView {

    void showSignDialog(DeliveryTaskBean bean);
}
