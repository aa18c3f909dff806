package com.brivitro.ztohand.pickup.collection.historydetail;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;

/**
 * The pickup-record detail screen as {@link OrderRecordPresenter} drives it.
 */
public interface OrderRecordView extends IBaseView, OrderActionContract.ShareListener {

    void showPickupDetail(PickupDetailResponse.ResultBean detail);

    /** Routing marks of the bill; the mark may be empty when none is known yet. */
    void showBigPen(InternationaleBigPenResponse bigPen);

    /** The "more" menu: send with real name, cancel order (each shown or not). */
    void showMoreOperations(boolean showUploadImage, boolean showCancelOrder);

    void openRefuseOrder(String orderCode);

    /** "Print one more": a new record with this record's sender, receiver and goods. */
    void openPendingItem(DaiChuLiItem daiChuLiItem);

    /** No printer is connected: offer to connect one. */
    void showDevicePrompt();

    void sendMessageToFans();

    /** Closes with a result for the list that opened the detail. */
    void finishWithResult(int type, int args);
}
