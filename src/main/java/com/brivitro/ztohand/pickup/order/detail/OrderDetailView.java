package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.order.bean.OpenBoxCodeInfo;
import com.brivitro.ztohand.pickup.order.bean.OrderRemark;
import com.brivitro.ztohand.pickup.order.bean.TuxiBoxInfo;

import java.util.List;

/**
 * View contract for the order detail screen. Loading, message and refresh hooks sit beside the
 * data setters.
 */
public interface OrderDetailView extends IBaseView {


    void showOrderDetail(DaiChuLiItem daiChuLiItem);

    void showOpenBoxCode(OpenBoxCodeInfo codeInfo);

    void showRemark(OrderRemark remark);

    void showTuxiBoxInfo(TuxiBoxInfo tuxiBoxInfo);

    void showRemarkCount(int size);

    void showRemarkList(List<OrderRemark> remarks);

    /**
     * 改变提交按钮状态
     * @param enabled
     */
    void setSubmitEnabled(boolean enabled);

    /**
     * status is a raw int code, and this interface defines no mapping for its values.
     */
    void showStatus(int status);

    void showLoading();

    void onDataRefreshed();

    void hideLoading();

    void showMessage(String message);

    /**
     * 同步国际件信息成功
     * @param requestData
     */
    void showSyncResult(SynInternationalExpressInfoRequest requestData);

    /** The order cannot be printed (code -1: nothing to print from). */
    void onNotPrintable(int code);

    /** The order lacks data: open the record screen to fill it in. */
    void openSupplyInfo();

    /** The courier may now change the order's taking time. */
    void showTakingTimePicker(DaiChuLiItem item);

    /** Whether the order may be appealed (reported abnormal). */
    void showAppealEntry(boolean canAppeal);
}
