package com.brivitro.ztohand.pickup.collection.printpreview;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

/**
 * Views the print-preview screen drives; isPrintable is queried from the view, the rest push data
 * into it.
 */
public interface PrintPreviewView extends IBaseView {

    /**
     * 小面单打印预览
     */
    void showLudan(LudanRequest request);

    /**
     * Same as showLudan, plus a flag the implementation reads.
     */
    void showLudanWithFlag(LudanRequest request, boolean isempcode);

    /**
     * 打印对应的大头笔
     *
     * @param bigPenEntity 大头笔信息
     */
    void showBigPen(BigPenEntity bigPenEntity);

    // 获取订单详情
    void showOrderInfo(OrderInfoBean earningOrderConsignDTO);

    //是否可打印
    boolean isPrintable();

    //刷新预览面单
    void refreshPreview();

    void dismissPreview();
}
