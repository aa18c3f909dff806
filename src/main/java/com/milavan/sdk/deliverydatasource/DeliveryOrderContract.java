package com.milavan.sdk.deliverydatasource;

import android.app.Activity;

import com.milavan.sdk.deliveryorderlist.DeliveryPhoneRequest;
import com.milavan.sdk.module.DeliveryOrder;

/**
 * A delivery order row and what it asks of its presenter: adding the receiver's phone.
 */
public interface DeliveryOrderContract {

    interface View {
        void setPresenter(Presenter presenter);

        void onUpdatePhoneSuccess(DeliveryOrder deliveryOrder);

        void onUpdatePhoneFailed(String msg);
    }

    interface Presenter {
        /** Asks for the phone of the order, unless the order cannot take one (canAdd false). */
        void enterAddPhoneNumberLayout(Activity activity, boolean canAdd, DeliveryOrder order);

        void updatePhone(DeliveryPhoneRequest param);
    }
}
