package com.brivitro.ztohand.pickup.collection.printpreview;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

import java.util.List;

/**
 * Views the print-preview screen drives; ensureDeviceConnected is queried from the view, the rest
 * push data into it.
 */
public interface PrintPreviewView extends IBaseView {

    /**
     * 面单详情已就绪，开始加载预览数据
     */
    void startPreview();

    /**
     * 打印对应的大头笔
     *
     * @param bigPenEntity 大头笔信息
     */
    void showBigPen(BigPenEntity bigPenEntity);

    /**
     * 面单上的单号（isBillCode 为 false 时是提示文字）
     */
    void showCode(String code, boolean isBillCode);

    /**
     * 面单上的三段码
     */
    void showCenterCode(String mark);

    // 获取订单详情
    void showOrderInfo(OrderInfoBean earningOrderConsignDTO);

    //是否可打印：打印机已连接，未连接时提示去连接
    boolean ensureDeviceConnected();

    //刷新预览面单
    void refreshPreview(LudanRequest ludanRequest);

    void openSignName();

    void sendRefreshEvent();

    /**
     * 保存（并打印）后的结果页
     */
    void showPrintResult(List<LudanRequest> list, boolean isPrint);

    void closePreview();
}
