package com.milavan.sdk.deliveryorderdetail;

import android.app.Activity;

import com.milavan.sdk.module.DeliveryOrder;

/**
 * The delivery order detail page and its presenter: the order loaded by mail number, the call and
 * the message to its receiver.
 */
public interface DeliveryOrderDetailContract {

    interface View {
        void setPresenter(Presenter presenter);

        void onOrderLoaded(DeliveryOrder order);

        void onOrderLoadedFailed();
    }

    interface Presenter {
        void loadOrderByMailNo(String mailNo);

        void callPhone(Activity activity, String phone);

        void sendMessage(Activity activity, DeliveryOrder order);
    }
}
