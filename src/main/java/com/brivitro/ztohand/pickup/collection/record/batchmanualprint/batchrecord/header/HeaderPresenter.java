/*
 * Receives the header's sender tap, a sender picked on another screen, the real-name tap, and
 * refresh requests.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.header;

import com.brivitro.ztohand.customer.entity.CustomerEditRequest;

public interface HeaderPresenter {
    void onSenderClicked();

    void onSenderSelected(CustomerEditRequest sender);

    void onRealNameClicked();

    void refresh();
}
