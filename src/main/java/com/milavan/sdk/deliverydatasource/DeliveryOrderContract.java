package com.milavan.sdk.deliverydatasource;

import android.app.Activity;

import com.milavan.sdk.deliveryorderlist.DeliveryPhoneRequest;
import com.milavan.sdk.module.DeliveryOrder;

/**
 * A delivery order row and what it asks of its presenter: adding the receiver's phone, opening the
 * order.
 */
public interface DeliveryOrderContract {

    interface View {
        void setPresenter(Presenter presenter);

        void onUpdatePhoneSuccess(DeliveryOrder deliveryOrder);

        void onUpdatePhoneFailed(String msg);
    }

    interface Presenter {
        /** Asks for the phone of an order that fails the row's SMS check (passesCheck false: no phone). */
        void enterAddPhoneNumberLayout(Activity activity, boolean passesCheck, DeliveryOrder order);

        void updatePhone(DeliveryPhoneRequest param);

        /** The row's place in its list (-1 while it is not laid out in one). */
        int getOrderPosition(DeliveryOrder order);

        /** A tap on the order's row: its detail page opens. */
        void onItemClick(DeliveryOrder order, int position);
    }
}
