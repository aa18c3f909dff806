/*
 * Declares the display callbacks a detail presenter uses to fill the detail screen: a pending
 * item, counts, big-pen info, a pickup detail, messages, sender and receiver status text or an
 * empty state. View2 extends IBaseView, so it also carries the base view operations.
 */
package com.brivitro.ztohand.pickup.collection.historydetail;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;

public interface DetailContract {
    interface View2 extends IBaseView{

        void showDaiChuLiItem(DaiChuLiItem daiChuLiItem);
        void showCounts(int bigPenCount, int waybillCount);
        void showBigPenInfo(InternationaleBigPenResponse response);

        void showPickupDetail(PickupDetailResponse.ResultBean pickupDetail);
        void showMessage(String message);

        /**
         * Takes plain strings rather than a response bean, so the caller chooses which fields to
         * show.
         */
        void showPickupInfo(String sendName, String receiveNmae, String currentStatus);

        void showEmptyState();
    }
}
