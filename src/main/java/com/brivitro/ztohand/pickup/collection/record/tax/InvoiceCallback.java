package com.brivitro.ztohand.pickup.collection.record.tax;

/**
 * What the invoice row asks of the screen that holds it: the row is shown only while the
 * screen's online-charge switch is on. Screens answer under either name.
 */
public interface InvoiceCallback {

    /** Whether the screen's online-charge switch is on (and on screen). */
    default boolean isOnlineChargeEnabled() {
        return isOnlineChargeOn();
    }

    default boolean isOnlineChargeOn() {
        return false;
    }
}
