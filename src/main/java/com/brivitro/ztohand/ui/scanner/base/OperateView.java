package com.brivitro.ztohand.ui.scanner.base;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.ui.scanner.delivery.thirdcode.ThirdCodeBean;

/**
 * 扫描页操作区（BaseDeliveryOperateFragment）给它的 Presenter 用的界面
 */
public interface OperateView extends IBaseView {

    /**
     * 选定的三段码（null 为清除）显示在输入框
     */
    void notifyThirdCode(ThirdCodeBean data);
}
