package com.brivitro.ztohand.pickup.collection.record.tax;

/**
 * What the invoice row asks of the screen that holds it: the row is shown only while the
 * screen's online-charge switch is on.
 */
public interface InvoiceCallback {

    /** Whether the screen's online-charge switch is on (and on screen). */
    boolean isOnlineChargeEnabled();
}
