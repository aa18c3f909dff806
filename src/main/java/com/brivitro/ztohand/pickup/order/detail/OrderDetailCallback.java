/*
 * Contract for acting on a DaiChuLiItem: submit it with a real-name callback, show its detail, or
 * open the pickup dialog for it.
 */
package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.realname.RealNamePresenter;

public interface OrderDetailCallback {

    void submitItem(String itemId, DaiChuLiItem pickupRequestBean, RealNamePresenter.RealNameCallback callback);

    void showDetail(DaiChuLiItem itemData);

    void showPickupDialog(DaiChuLiItem itemData);

}
